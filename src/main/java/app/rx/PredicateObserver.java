package app.rx;

import io.reactivex.FlowableSubscriber;

public interface PredicateObserver<T> extends FlowableSubscriber<T> {
    /**
     * Adds a boolean test per item on top of FlowableSubscriber.
     */
    boolean matches(T item);
}
