package app.rx;

import io.reactivex.ObservableSource;

public interface SubjectSourceProvider<T> {
    /**
     * Returns an ObservableSource typed with the element type T.
     */
    ObservableSource<T> source();
}
