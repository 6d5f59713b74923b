/*
 * Combines ScalarStream with a Reactive Streams Subscription and adds no methods of its own.
 */
package app.rx;

import org.reactivestreams.Subscription;

public interface SubscriptionStream<T> extends ScalarStream<T>, Subscription {
}
