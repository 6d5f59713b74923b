/* Stand-in for a class the RxHttp library (rxhttp 3.x, not served here) generates in the app: only the members this app calls. */
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

/** Builds a JSON-body POST: each add(key, value) becomes one member of the body object. */
public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    public RxHttpJsonParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}
