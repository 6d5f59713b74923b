package app.rx;

import io.reactivex.SingleSource;

public interface FlowableProvider<T> {
    /**
     * Returns a SingleSource typed with the element type T.
     */
    SingleSource<T> source();
}
