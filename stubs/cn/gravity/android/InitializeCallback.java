/* Stand-in for the GravityEngine analytics SDK's init callback (not served here). */
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onFailed(String errMsg, JSONObject initializeBody);

    void onSuccess(JSONObject properties, JSONObject initializeBody);
}
