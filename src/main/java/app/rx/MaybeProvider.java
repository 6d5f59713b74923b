package app.rx;

import io.reactivex.Maybe;

public interface MaybeProvider<T> {
    /**
     * Converts to Maybe carrying the same element type T.
     */
    Maybe<T> toMaybe();
}
