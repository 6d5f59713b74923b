/*
 * Abstract base whose open, empty callbacks match OkHttp's event-source listener methods, so
 * subclasses override only the server-sent-event callbacks they handle.
 */
package app.sse

import okhttp3.Response
import okhttp3.sse.EventSource

abstract class BaseBindingFragment {
    open fun onOpen(eventSource: EventSource, response: Response) {
    }

    open fun onClosed(eventSource: EventSource) {
    }

    open fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
    }

    open fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
    }
}
