/*
 * Reports entry to the event listener, passes the request on, and turns a late or indirect
 * cancellation into a CanceledException. It reports the retry-and-flow-up result to the listener
 * as either an end or a failure. Whatever happens, the finally block hands the call back to the
 * connection's call dispatcher through finishCall, so the call is released on success, on an
 * IOException and on unchecked exceptions alike.
 */
package app.link;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.ICoreCallDispatcher;
import com.mi.milink.core.connection.ICoreConnection;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CanceledException;

import java.io.IOException;

/**
 * 1、主要负责此次调用的最后资源处理，实际上承担了跟{@link ConnectInterceptor}
 * 相反的工作，后者是调用前对资源的处理，该Interceptor是对资源的调用后处理，如释放调用对象{@link RealLinkCall}。
 */

public class CallFinishInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        chain.eventListener().enterRequest();
        Response response = null;
        try {
            //交由后续拦截器处理请求
            response = chain.proceed(chain.request());

            // A response can still come back after the call was canceled; this throw is caught by
            // the catch below, so the outcome is reported as a failure instead of a success.
            if (chain.call().isCanceled()) {
                throw new CanceledException(-1016, "call is canceled.");
            }

            chain.eventListener().retryAndFlowUpEnd(chain.call());
        } catch (IOException e) {
            // Any other IOException raised while the call was canceled is replaced by a
            // CanceledException, so callers see the cancel instead of its side effect.
            if (!(e instanceof CanceledException) && chain.call().isCanceled()) {
                //对取消行为进行精准控制，反映具体导致请求取消的直接原因。
                e = new CanceledException(-1016, "call is canceled.");
            }
            chain.eventListener().retryAndFlowUpFailed(chain.call());
            //抛出导致调用失败的实际异常原因
            throw e;
        } finally {
            //主要负责回收此次call对象
            finishCall(chain);
        }
        return response;
    }

    /**
     * Does nothing unless the client is a CoreLinkClient with a connection, that connection has a
     * dispatcher, and the call is a RealLinkCall.
     */
    public final void finishCall(Chain chain) {
        if (chain.client() instanceof CoreLinkClient) {
            ICoreConnection connection = ((CoreLinkClient) chain.client()).getCoreConnection();
            if (connection != null) {
                ICoreCallDispatcher dispatcher = connection.getCallDispatcher();
                LinkCall call = chain.call();
                if (dispatcher != null && call instanceof RealLinkCall) {
                    //回收资源
                    dispatcher.finish(connection, (RealLinkCall) call);
                }
            }
        }
    }
}
