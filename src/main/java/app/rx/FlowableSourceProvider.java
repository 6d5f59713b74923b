package app.rx;

import io.reactivex.MaybeSource;

public interface FlowableSourceProvider<T> {
    /**
     * Returns a MaybeSource typed with this provider's element type T.
     */
    MaybeSource<T> source();
}
