package app.sse

import eventsource.RealEventSource
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object EventSourceFactory {

    @JvmStatic
    fun connect(response: Response, listener: BaseBindingFragment) {
        // Reuses a response that has already arrived instead of starting a new call.
        val eventSource = RealEventSource(response.request, listener)
        eventSource.processResponse(response)
    }

    private fun createEventSource(
        client: OkHttpClient,
        request: Request,
        listener: BaseBindingFragment
    ): RealEventSource {
        // Only add the SSE Accept header when the request does not set one itself
        val nRequest = if (request.header("Accept") == null) {
            // Requests that already carry an Accept header are passed on unchanged.
            request.newBuilder().Oo0("Accept", "text/event-stream").build()
        } else {
            request
        }
        val eventSource = RealEventSource(nRequest, listener)
        // Each request handed to the factory opens its own connection here.
        eventSource.connect(client)

        return eventSource
    }

    @JvmStatic
    fun factory(client: OkHttpClient): StreamEventSource.Factory {
        // Every stream built from this factory shares the one client.
        return StreamEventSource.Factory { request, listener ->
            createEventSource(client, request, listener)
        }
    }
}
