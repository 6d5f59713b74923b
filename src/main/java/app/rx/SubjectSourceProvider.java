package app.rx;

import io.reactivex.oO8OO0_2;

public interface SubjectSourceProvider<T> {
    /**
     * Returns an oO8OO0_2 typed with the element type T.
     */
    oO8OO0_2<T> source();
}
