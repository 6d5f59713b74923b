package app.sse

import okhttp3.Response

/**
 * Every callback is an empty default, so subclasses override only the ones they need.
 */
abstract class BaseBindingFragment {
    open fun onOpen(eventSource: StreamEventSource, response: Response) {
    }

    open fun onClosed(eventSource: StreamEventSource) {
    }

    open fun onEvent(
        eventSource: StreamEventSource,
        id: String?,
        type: String?,
        data: String
    ) {
    }

    /**
     * The throwable and the response may each be null.
     */
    open fun onFailure(
        eventSource: StreamEventSource,
        t: Throwable?,
        response: Response?
    ) {
    }
}
