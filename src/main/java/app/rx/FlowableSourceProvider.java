package app.rx;

import io.reactivex.ou3007_2;

public interface FlowableSourceProvider<T> {
    /**
     * Returns an ou3007_2 typed with this provider's element type T.
     */
    ou3007_2<T> source();
}
