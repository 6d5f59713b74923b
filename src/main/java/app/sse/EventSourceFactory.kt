/*
 * Creates OkHttp server-sent-event sources on RealEventSource. factory wraps a client as an
 * EventSource.Factory that sets an Accept header when none is present and starts the connection.
 * connect parses a Response already in hand and sends no request.
 */
package app.sse

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

object EventSourceFactory {

    @JvmStatic
    fun connect(response: Response, listener: EventSourceListener) {
        // No new call is made here; the existing response body is handed to the event source,
        // which parses it and dispatches to the listener.
        val eventSource = RealEventSource(response.request, listener)
        eventSource.processResponse(response)
    }

    private fun createEventSource(
        client: OkHttpClient,
        request: Request,
        listener: EventSourceListener
    ): RealEventSource {
        // Only add the SSE Accept header when the request does not set one itself
        val nRequest = if (request.header("Accept") == null) {
            request.newBuilder().addHeader("Accept", "text/event-stream").build()
        } else {
            request
        }
        val eventSource = RealEventSource(nRequest, listener)
        // The source is returned after connecting so that the caller can cancel it.
        eventSource.connect(client)

        return eventSource
    }

    @JvmStatic
    fun factory(client: OkHttpClient): EventSource.Factory {
        return EventSource.Factory { request, listener ->
            createEventSource(client, request, listener)
        }
    }
}
