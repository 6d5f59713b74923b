package app.ocr;

import com.baidu.aip.client.BaseClient;
import com.baidu.aip.error.AipError;
import com.baidu.aip.http.AipRequest;
import com.baidu.aip.http.EBodyFormat;
import com.baidu.aip.util.Base64Util;
import com.baidu.aip.util.Util;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片与录音识别请求
 */
public class OcrRequestClient extends BaseClient {
    /**
     * The credentials and tag go unchanged to BaseClient, which every request below relies on.
     */
    public OcrRequestClient(String apiKey, String secretKey, String tag) {
        super(apiKey, secretKey, tag);
    }

    /**
     * 发送图片
     * @param url 请求url
     * @param image 图片数据
     * @param options 额外参数
     * @return URL请求结果
     * @throws JSONException JSON解析失败异常
     */
    public JSONObject sendImage(String url, byte[] image, HashMap<String, Object> options) throws JSONException {
        // 创建请求
        AipRequest req = new AipRequest();
        // This runs on the fresh request before the body, URL or headers are set.
        preOperation(req);
        // Base64 编码
        req.addBody("image", Base64Util.encode(image));
        if (options != null) {
            req.addBody(options); // 额外配置
        }
        req.setUri(url); // 设置URL
        req.addHeader("Content-Encoding", "UTF8"); // 设置编码头
        req.addHeader("Content-Type", "application/json"); // 设置请求头
        req.setBodyFormat(EBodyFormat.RAW_JSON); // JSON格式
        // This is called once the URL, headers and body format are all set, and before the request
        // is sent.
        postOperation(req);
        // 发送请求
        return requestServer(req);
    }

    /**
     * 发送图片文件
     * @param url 请求url
     * @param path 图片文件路径
     * @param options 额外设置
     * @return URL请求结果
     * @throws JSONException JSON解析失败异常
     */
    public JSONObject sendImageFile(String url, String path, HashMap<String, Object> options) throws JSONException {
        // A file read failure gives AipError.IMAGE_READ_ERROR as JSON instead of throwing. A
        // JSONException from the send still reaches the caller.
        try {
            return sendImage(url, Util.readFileByBytes(path), options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return AipError.IMAGE_READ_ERROR.toJsonResult();
    }

    /**
     * 发送录音文件
     * @param url 请求url
     * @param path 录音文件路径
     * @param options 额外设置
     * @return URL请求结果
     * @throws JSONException JSON解析失败异常
     */
    public JSONObject sendSoundFile(String url, String path, HashMap<String, Object> options) throws JSONException {
        // A read failure returns AipError.IMAGE_READ_ERROR, the same code sendImageFile uses, so
        // the code alone does not show which kind of file failed.
        try {
            return sendSound(url, Util.readFileByBytes(path), options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return AipError.IMAGE_READ_ERROR.toJsonResult();
    }

    /**
     * 发送录音
     * @param url 请求url
     * @param sound 录音数据
     * @param options 额外参数
     * @return URL请求结果
     * @throws JSONException JSON解析失败异常
     */
    public JSONObject sendSound(String url, byte[] sound, HashMap<String, Object> options) throws JSONException {
        // 创建请求
        AipRequest req = new AipRequest();
        // The steps match sendImage; only the body field name differs ("sound" instead of
        // "image").
        preOperation(req);
        // Base64 编码
        req.addBody("sound", Base64Util.encode(sound));
        if (options != null) {
            req.addBody(options); // 额外配置
        }
        req.setUri(url); // 设置URL
        req.addHeader("Content-Encoding", "UTF8"); // 设置编码头
        req.addHeader("Content-Type", "application/json"); // 设置请求头
        req.setBodyFormat(EBodyFormat.RAW_JSON); // JSON格式
        postOperation(req);
        // 发送请求
        return requestServer(req);
    }
}
