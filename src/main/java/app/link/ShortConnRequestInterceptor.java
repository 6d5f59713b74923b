/*
 * Prepares calls on a short-lived connection. Unless the client is a long connection, it rejects
 * calls after a proactive disconnect. When the client is neither connected nor in state 1 and the
 * latest network state is not NONE, it calls connect(false) and subtracts the time spent from the
 * chain timeout before passing the request on.
 */
package app.link;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.Response;
import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.exception.InterceptorException;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.io.IOException;

/**
 * 短链接请求拦截器，负责短链接类调用的前置准备工作
 */

public class ShortConnRequestInterceptor implements Interceptor {
    @Override

    public Response intercept(@NonNull Chain chain) throws IOException {
        if (!(chain.client() instanceof CoreLinkClient)) {
            throw new InterceptorException(-1009
                    , "ShortConnRequestInterceptor:chain.client() type illegal,please check code.");
        }
        CoreLinkClient client = (CoreLinkClient) chain.client();

        // Read before the long-connection check, but only used on the short-connection path.
        NetState netState = CoreNetStateManager.getInstance().getLatestNetState();

        if (!client.isLongConnection()) {
            //短链接已被主动断开时，直接抛出异常
            if (client.getCoreConnection().isDisconnectedProactive()) {
                throw CoreUtils.safeProactiveException(true, null);
            }

            //短链接模式下，如果连接未创建且当前处于非链接中情况下，需要进行连接操作
            if (!client.isConnected() && client.getCurrentState() != 1) {
                //只有能够确定当前网络状态不为非网络可用状态下，才发起连接请求
                if (netState != NetState.NONE) {
                    MiLinkLog.get(client.getId()).i("ShortConnRequestInterceptor", "intercept...need connection reconnect.");
                    long startTime = SystemClock.elapsedRealtime();
                    int timeout = chain.timeout();
                    // The outcome of connect(false) is not checked here; the request proceeds
                    // whether or not a connection came up, as it also does when the network state
                    // is NONE.
                    client.connect(false);
                    chain.updateTimeout((int) (timeout - (SystemClock.elapsedRealtime() - startTime)));
                }
            }
        }
        return chain.proceed(chain.request());
    }
}
