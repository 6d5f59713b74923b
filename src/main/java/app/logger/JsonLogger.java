/*
 * Logs a JSON string at debug level under a header line, prefixing each line with a box edge; text
 * that does not start with a brace or bracket, or fails to parse, is printed unchanged.
 */
package app.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logconfig.BaseBindingFragment;
import app.logger.LogConfig;

public class JsonLogger {

    // 格式化JSON后，在头部文本之后逐行打印
    public static void printJson(String tag, String jsonString,String headString) {

        // Only JSONException is caught, so a null jsonString throws from startsWith.
        try {
            if (jsonString.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonString);
                jsonString = jsonObject.toString(4);
            } else if (jsonString.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonString);
                jsonString = jsonArray.toString(4);
            }
        } catch (JSONException ignored) {
            // 解析失败就按原样输出
        }
        // The tag is switched on for the loop and switched off afterwards, whatever its state was
        // before the call.
        BaseBindingFragment.setTagEnabled(tag, true);
        jsonString = headString + LogConfig.SEPARATOR + jsonString;
        // Splitting on the same separator that joined the header puts the header on its own line.
        String[] lines = jsonString.split(LogConfig.SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        BaseBindingFragment.setTagEnabled(tag, false);
    }
}
