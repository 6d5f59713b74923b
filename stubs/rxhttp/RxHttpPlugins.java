/* Stand-in for the RxHttp library (rxhttp 3.x, not served here): only the members this app uses. */
package rxhttp;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;

/**
 * Holds the OkHttpClient every request is sent with (a plain default one until init is called)
 * and the hook that adds the common parameters to each request before it is built.
 */
public final class RxHttpPlugins {

    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private volatile OkHttpClient okClient;
    private volatile Consumer<? super Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.okClient = okHttpClient;
        return plugins;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<? super Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        if (plugins.okClient == null) {
            synchronized (plugins) {
                if (plugins.okClient == null) {
                    plugins.okClient = new OkHttpClient.Builder().build();
                }
            }
        }
        return plugins.okClient;
    }

    /** Runs the common-parameter hook, if one is set, on p. */
    public static Param<?> onParamAssembly(Param<?> p) {
        // The hook runs on every param here; rxhttp skips params whose assembly was turned off
        // with setAssemblyEnabled(false).
        Consumer<? super Param<?>> consumer = plugins.onParamAssembly;
        if (consumer != null) {
            consumer.accept(p);
        }
        return p;
    }
}
