package app.rx;

import io.reactivex.o0_2;

public interface FlowableProvider<T> {
    /**
     * Returns an o0_2 typed with the element type T.
     */
    o0_2<T> source();
}
