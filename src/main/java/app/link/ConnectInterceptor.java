/*
 * Makes a request wait for an in-progress connection before the rest of the chain runs. It checks
 * the client type and the remaining chain timeout, and fails fast on a proactive disconnect. It
 * blocks on waitForConnect while the connection is not connected and reports state 1. It then
 * shrinks the chain timeout by the time spent here, so later steps get only what is left.
 */
package app.link;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.ICoreConnection;
import com.mi.milink.core.exception.CallTimeoutException;
import com.mi.milink.core.exception.ConnectFailException;
import com.mi.milink.core.exception.InterceptorException;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.io.IOException;

/**
 * 前置连接拦截器，请求前等待正在建立的连接完成
 */

public class ConnectInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (!(chain.client() instanceof CoreLinkClient)) {
            throw new InterceptorException(-1009
                    , "ConnectInterceptor:chain.client() type illegal,please check code.");
        }
        CoreLinkClient client = (CoreLinkClient) chain.client();

        long startTime = SystemClock.elapsedRealtime();
        int maxTimeout = chain.timeout();
        // A budget at or below zero cannot cover any wait, so the call fails before the connection
        // is touched.
        if (maxTimeout <= 0) {
            throw new CallTimeoutException(-1004, "ConnectInterceptor:start waiting timeout.");
        }

        //连接被主动断开时直接抛出异常；连接正在建立中时等待其完成
        ICoreConnection coreConnection = client.getCoreConnection();
        if (coreConnection.isDisconnectedProactive()) {
            throw CoreUtils.safeProactiveException(true, null);
        }

        if (!coreConnection.isConnected() && coreConnection.getCurrentState() == 1) {
            chain.eventListener().connectStart(chain.call());
            MiLinkLog.get(client.getId()).i("ConnectInterceptor", "intercept...need waiting for connect.");
            if (!client.getCoreConnection().waitForConnect(maxTimeout)) {
                // Even on failure the timeout is reduced by the time used; for example, a 5000 ms
                // budget minus a 4200 ms wait leaves 800.
                chain.updateTimeout((int) (maxTimeout - (SystemClock.elapsedRealtime() - startTime)));
                throw new ConnectFailException(-1003, "ConnectInterceptor:connect failed.");
            }
            chain.eventListener().connectSuccess(chain.call());
        }
        // When no wait happened, the elapsed time is near zero and the budget passes on almost
        // unchanged.
        chain.updateTimeout((int) (maxTimeout - (SystemClock.elapsedRealtime() - startTime)));
        return chain.proceed(chain.request());
    }
}
