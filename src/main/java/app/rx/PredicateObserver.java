package app.rx;

import io.reactivex.O0Oo0_2;

public interface PredicateObserver<T> extends O0Oo0_2<T> {
    /**
     * Adds a boolean test per item on top of O0Oo0_2.
     */
    boolean matches(T item);
}
