/*
 * Stand-in for the class the RxHttp library (rxhttp 3.x, not served here) generates in the app
 * (package "rxhttp"): only the members this app calls. The domains come from the fields of
 * app.net.api.ApiConfig annotated @DefaultDomain (bizUrl) and @Domain(name = "tts") (ttsUrl).
 */
package rxhttp;

import app.net.api.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Param;

public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {

    protected final P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    /** A POST with a JSON body; a relative url gets a domain put in front of it. */
    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url));
    }

    /** Sends the request to ApiConfig.ttsUrl unless the url already names a server. */
    @SuppressWarnings("unchecked")
    public R setDomainToTtsIfAbsent() {
        param.setUrl(addDomainIfAbsent(param.getUrl(), ApiConfig.ttsUrl));
        return (R) this;
    }

    /**
     * Sends the request on an io thread when subscribed and emits the response body as text once;
     * an HTTP status outside 2xx or a transport failure ends in onError. Disposing cancels the
     * call.
     */
    public Observable<String> toObservableString() {
        return Observable.<String>create(emitter -> {
            RxHttpPlugins.onParamAssembly(param);
            param.setUrl(addDomainIfAbsent(param.getUrl(), ApiConfig.bizUrl));
            Call call = RxHttpPlugins.getOkHttpClient().newCall(param.buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    // A failed status ends as a plain IOException carrying the code and url;
                    // rxhttp raises its own HttpStatusCodeException instead, so code that checks
                    // the exception type sees less here.
                    throw new IOException("HTTP " + response.code() + " " + response.request().url());
                }
                emitter.onNext(text);
                emitter.onComplete();
            } catch (IOException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private static String addDomainIfAbsent(String url, String domain) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        if (!domain.endsWith("/") && !url.startsWith("/")) {
            return domain + "/" + url;
        }
        return domain + url;
    }
}
