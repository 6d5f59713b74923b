package app.rx;

import io.reactivex.OO888ou3007_2;

public interface SingleSourceProvider<T> {
    /**
     * Converts to OO888ou3007_2 carrying the same element type T.
     */
    OO888ou3007_2<T> asSingle();
}
