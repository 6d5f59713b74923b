package app.rx;

import io.reactivex.Single;

public interface SingleSourceProvider<T> {
    /**
     * Converts to Single carrying the same element type T.
     */
    Single<T> asSingle();
}
