/*
 * Reads a photo file, posts it as base64 JSON to the OCR address, and hands the raw JSON answer to
 * the caller on the main thread. Reading, posting and the handoff all happen in recognize, and the
 * address is fixed once when the class loads.
 */
package com.mibelix.input.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.aip.error.AipError;
import com.baidu.aip.http.AipHttpClient;
import com.baidu.aip.http.AipRequest;
import com.baidu.aip.http.EBodyFormat;
import com.baidu.aip.util.Base64Util;
import com.baidu.aip.util.Util;

import java.io.IOException;

import log.Logger;

/**
 * Text recognition of a cropped photo by Baidu's general OCR, on the Baidu AIP SDK. The answer
 * has Baidu's layout ("words_result": [{"words": ...}], or "error_code"/"error_msg"). The picture
 * goes as app.ocr.OcrRequestClient#sendImage builds it (base64 under "image", a JSON body), to the
 * general-OCR address, a setting like ApiConfig's server addresses (system property ocr.url).
 * OcrRequestClient itself is not used here: its BaseClient first fetches an access token from
 * Baidu's fixed address, which no setting points elsewhere.
 */
public class CameraHelper {

    public interface ResultCallback {
        void onResult(String text);
    }

    /**
     * Read once, when the class loads; changing the property later has no effect.
     */
    public static final String OCR_URL = System.getProperty("ocr.url",
            "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic");

    /**
     * Bound to the main looper, so the callback runs there whichever thread calls recognize.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Recognizes the picture at imagePath; the answer reaches callback on the main thread.
     */
    public static void recognize(Context context, String imagePath, ResultCallback callback) {
        String result;
        try {
            // The request runs on the calling thread, and recognize returns only after the answer
            // arrives or the request fails.
            AipRequest req = new AipRequest();
            req.addBody("image", Base64Util.encode(Util.readFileByBytes(imagePath)));
            req.setUri(OCR_URL);
            req.addHeader("Content-Type", "application/json");
            req.setBodyFormat(EBodyFormat.RAW_JSON);
            result = AipHttpClient.post(req).getBodyStr();
        } catch (IOException e) {
            // A failure becomes the SDK's error JSON, so the callback always receives a JSON
            // string to parse, never an exception.
            result = AipError.IMAGE_READ_ERROR.toJsonResult().toString();
        }
        Logger.debug("CameraHelper", result);
        // Copied into an effectively final local because the lambda needs one, and result is
        // assigned in two branches.
        String answer = result;
        MAIN.post(() -> callback.onResult(answer));
    }
}
