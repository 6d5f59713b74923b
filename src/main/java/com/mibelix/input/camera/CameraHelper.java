package com.mibelix.input.camera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import log.Logger;

/**
 * Text recognition of a cropped photo. The answer has the layout of Baidu's general OCR
 * ("words_result": [{"words": ...}], or "error_code"/"error_msg"). Cloud recognition is a
 * stand-in here: nothing is sent to Baidu, a readable picture is answered with no words found.
 */
public class CameraHelper {

    public interface ResultCallback {
        void onResult(String text);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Recognizes the picture at imagePath; the answer reaches callback on the main thread.
     */
    public static void recognize(Context context, String imagePath, ResultCallback callback) {
        String result;
        try {
            result = recognizeFile(imagePath).toString();
        } catch (JSONException e) {
            result = "{}";
        }
        Logger.debug("CameraHelper", result);
        String answer = result;
        MAIN.post(() -> callback.onResult(answer));
    }

    private static JSONObject recognizeFile(String imagePath) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("log_id", System.currentTimeMillis());
        File file = imagePath == null ? null : new File(imagePath);
        if (file == null || !file.isFile() || file.length() == 0) {
            answer.put("error_code", 216200);
            answer.put("error_msg", "empty image");
            return answer;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            answer.put("error_code", 216201);
            answer.put("error_msg", "image format error");
            return answer;
        }
        answer.put("words_result_num", 0);
        answer.put("words_result", new JSONArray());
        return answer;
    }
}
