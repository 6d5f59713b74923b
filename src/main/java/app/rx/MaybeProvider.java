package app.rx;

import io.reactivex.ou30070_2;

public interface MaybeProvider<T> {
    /**
     * Converts to ou30070_2 carrying the same element type T.
     */
    ou30070_2<T> toMaybe();
}
