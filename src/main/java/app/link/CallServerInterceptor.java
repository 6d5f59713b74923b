/*
 * Sends one call through the client's connection dispatcher, then blocks the calling thread within
 * the chain's remaining timeout: first until the send completes, then, if the request asks for
 * one, until its response arrives. Both waits read futures held in fields, and the response end
 * event reports the two read timestamps; nothing in this class completes those futures or sets the
 * timestamps. Checks run in a fixed order before anything is sent: client type, remaining budget,
 * proactive disconnect, then dispatcher presence. Each failure becomes a CoreException whose code
 * marks the stage: -1006 for an exhausted budget or send timeout, -1005 for response timeout,
 * -1025 for an interrupt.
 */
package app.link;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.Response;
import com.mi.milink.core.completable.CompletableFutureCompat;
import com.mi.milink.core.connection.ICoreCallDispatcher;
import com.mi.milink.core.connection.ICoreConnection;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CallTimeoutException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.exception.InterceptorException;
import com.mi.milink.core.utils.CoreUtils;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 发起请求、监听响应拦截器
 */
public class CallServerInterceptor implements Interceptor {

    /**
     * Both timestamps are read as they are when the response ends, so they stay 0 until some other
     * code sets them.
     */
    public final AtomicLong readStartTime = new AtomicLong(0L);
    public final AtomicLong readEndTime = new AtomicLong(0L);
    /**
     * Only whether this completes, fails or times out matters; its Boolean value is ignored.
     */
    public final CompletableFutureCompat<Boolean> sendFuture = new CompletableFutureCompat<>();
    public final CompletableFutureCompat<Response> responseFuture = new CompletableFutureCompat<>();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        // instanceof is also false for a null client, so that case fails here with -1009 as well.
        if (!(chain.client() instanceof CoreLinkClient)) {    //client必须是CoreLinkClient
            throw new InterceptorException(-1009, "CallServerInterceptor:chain.client() type illegal,please check code.");
        }

        CoreLinkClient client = (CoreLinkClient) chain.client();    //client转成CoreLinkClient


        final long startTime = SystemClock.elapsedRealtime();   //获取发送开始时间
        // One budget in milliseconds covers both the send wait and the response wait.
        final int remainTimeout = chain.timeout();              //获取剩余timeout值

        //如果剩余值小于等于0,则抛出异常
        if (remainTimeout <= 0) {
            throw new CallTimeoutException(-1006, "CallServerInterceptor:start send timeout.");
        }

        final Response response;                                    //定义返回变量response
        final ICoreConnection connection = client.getCoreConnection();  //初始化connection变量
        final boolean needResponse = chain.request().isNeedResponse();

        // This is checked before any event fires, so nothing is dispatched on a connection that
        // was closed on purpose.
        if (connection.isDisconnectedProactive()) {      //主动断开连接
            throw CoreUtils.safeProactiveException(true, null);
        }

        chain.eventListener().requestDataStart(chain.call());

        final ICoreCallDispatcher callDispatcher = connection.getCallDispatcher();

        // requestDataStart has already fired by the time a null dispatcher makes this fail with
        // -1002.
        if (callDispatcher != null) {       //callDispatcher必须非空
            callDispatcher.send(connection, (RealLinkCall) chain.call());
        } else {
            throw new CoreException(-1002, "CallServerInterceptor: callDispatcher is null");
        }

        try {
            sendFuture.get(remainTimeout, TimeUnit.MILLISECONDS);
            chain.eventListener().requestDataEnd(chain.call());
            // When no response is needed, the call ends right after the send. The response events
            // fire with zero read times, and a Response is built with the seq id, head and body
            // slots (the ones the dispatcher fills) left null.
            if (!needResponse) {
                chain.eventListener().responseDataStart(chain.call(), remainTimeout);
                response = new Response(null, null, null, false);//如果不需要响应,不需要等待
                chain.eventListener().responseDataEnd(chain.call(), 0, 0);
                return response;
            }
        } catch (ExecutionException e) {
            // The cause is unwrapped, and -1002 matches the code the dispatcher uses for write
            // failures.
            throw CoreUtils.safeException(-1002, e.getCause());
        } catch (InterruptedException e) {
            throw new CoreException(-1025, "CallServerInterceptor:interrupted,may be active interruption.");
        } catch (TimeoutException e) {
            throw new CoreException(-1006, "CallServerInterceptor:send call timeout.");
        }

        long endTime = SystemClock.elapsedRealtime();                               //获取发送接收消耗的时间
        long consume = endTime - startTime;


        // Whatever the send used is taken off the budget. For example, 5000 ms remaining and a
        // send taking 1200 ms leaves 3800 ms to wait for the response.
        long responseWaitTime = remainTimeout - consume;

        // If the send used the whole budget, for example 5000 of 5000 ms, this fails with -1006
        // without waiting for a response at all.
        if (responseWaitTime <= 0) {
            throw new CallTimeoutException(-1006, "CallServerInterceptor:send call timeout.");
        }

        chain.eventListener().responseDataStart(chain.call(), remainTimeout);

        try {
            response = responseFuture.get(responseWaitTime, TimeUnit.MILLISECONDS);
            chain.eventListener().responseDataEnd(chain.call(), readStartTime.get(), readEndTime.get());
            return response;
        } catch (ExecutionException e) {
            // -1001 matches the code the dispatcher uses for read failures, and the timeout below
            // uses -1005 so it stays distinct from the send timeout's -1006.
            throw CoreUtils.safeException(-1001, e.getCause());
        } catch (InterruptedException e) {
            throw new CoreException(-1025, "CallServerInterceptor:interrupted,may be active interruption.");
        } catch (TimeoutException e) {
            throw new CoreException(-1005, "CallServerInterceptor:waiting for response timeout.");
        }
    }

}
