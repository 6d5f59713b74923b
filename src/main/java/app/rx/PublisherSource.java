/*
 * Exposes a Reactive Streams Publisher of the element type.
 */
package app.rx;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {
    Publisher<T> source();
}
