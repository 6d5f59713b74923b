/*
 * Calls the WeChat mini-program HTTP API on background threads. getAccessToken fetches an access
 * token using the app id and secret from ConfigManager. That token is then passed to
 * generateQrCode, which returns a Bitmap, or to generateUrlLink, which returns a link string. Both
 * generators target pages/home/home in the release environment and embed UserInfo's current
 * userId. Every method starts a new Thread and runs its callback on that thread, so UI callers
 * must switch threads themselves. All failures collapse into the network_error string, and a
 * shared cancelled flag gates every callback.
 */
package com.mibelix.input.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.callback.TextCallback;

import com.mibelix.input.R;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import org.json.JSONObject;

public class WxMiniProgramApi {
    /**
     * Shared by all three requests and checked before every callback. getAccessToken resets it to
     * false at the start; the generators leave it as it is.
     */
    private Boolean cancelled = false;
    Context context;
    public WxMiniProgramApi(Context context){
        this.context = context;
    }
    /**
     * The token must be obtained first; its value is the accessToken argument expected by
     * generateQrCode and generateUrlLink.
     */
    public void getAccessToken(final TextCallback callback) {
        cancelled = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // All parameters travel in the query string, so the POST body stays empty.
                    String get_access_token_url = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid="+ConfigManager.getInstance().getWXGetUrlAppId()+"&secret="+ ConfigManager.getInstance().getWXGetUrlSecretId();
                    URL url = new URL(get_access_token_url);
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection)url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type","application/json");
                    connection.connect();
                    OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                    out.flush();
                    InputStream is = connection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    // Lines are joined without separators, which is harmless for a single JSON
                    // object.
                    String res = "";
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        res = res + line;
                    }
                    br.close();
                    connection.disconnect();
                    JSONObject resultJsonObject = new JSONObject(res);
                    // A reply without access_token, such as an error object, throws here and is
                    // reported as network_error.
                    String access_token = resultJsonObject.getString("access_token");
                    if(!cancelled && callback != null) callback.onSuccess(access_token);
                } catch (Exception e){
                    // Every failure ends here: URL, connection, the 20-second connect timeout,
                    // reading or JSON parsing.
                    if(!cancelled && callback != null)callback.onFailed(context.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }

    public interface BitmapCallback {
        /**
         * Both methods have empty defaults, so implementers override only the events they care
         * about.
         */
        default void onBitmapLoaded(Bitmap bitmap){};
        default void onFailed(String info) {}
    }

    /**
     * On success the response body is image bytes, decoded straight from the stream.
     */
    public void  generateQrCode(String accessToken, final BitmapCallback callback){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String generate_qr_code_url = "https://api.weixin.qq.com/wxa/getwxacodeunlimit?access_token="+accessToken;
                    URL url = new URL(generate_qr_code_url);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("page","pages/home/home");
                    jsonObject.put("env_version","release");
                    // The code is 280 wide, and the scene field carries the userId so the scanned
                    // code identifies the user.
                    jsonObject.put("width",280);
                    jsonObject.put("scene", UserInfo.getInstance().userId);
                    String str = jsonObject.toString();
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection)url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();
                    OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                    out.write(str);
                    out.flush();
                    InputStream is = connection.getInputStream();
                    // The body is decoded only when a callback will receive it; otherwise it is
                    // left unread before disconnect.
                    if(!cancelled && callback != null){
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // BitmapFactory.decodeStream returns null when the bytes are not an image,
                        // such as a JSON error reply, and that case is reported as network_error.
                        if(bitmap == null) callback.onFailed(context.getString(R.string.network_error));
                        else callback.onBitmapLoaded(bitmap);
                    }
                    connection.disconnect();

                } catch (Exception e){
                    // Connection or write failures take the same generic message as a failed
                    // decode.
                    if(!cancelled && callback != null)callback.onFailed(context.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }

    /**
     * Returns the link string through callback.onSuccess on the worker thread.
     */
    public void generateUrlLink(String accessToken, final TextCallback callback){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String generate_url_link_url = "https://api.weixin.qq.com/wxa/generate_urllink?access_token="+accessToken;
                    URL url = new URL(generate_url_link_url);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("path","pages/home/home");
                    // The query carries the user, for example userId 42 gives "userid=42".
                    jsonObject.put("query", "userid=" + UserInfo.getInstance().userId);
                    jsonObject.put("env_version","release");
                    // The expiry fields are sent as given: is_expire true, expire_type 1 and
                    // expire_interval 30.
                    jsonObject.put("is_expire", true);
                    jsonObject.put("expire_type", 1);
                    jsonObject.put("expire_interval", 30);
                    String str = jsonObject.toString();
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection)url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();
                    OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                    out.write(str);
                    out.flush();
                    InputStream is = connection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String res = "";
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        res = res + line;
                    }
                    br.close();
                    connection.disconnect();
                    JSONObject resultJsonObject = new JSONObject(res);
                    // Error replies lack url_link, so getString throws and the catch reports
                    // network_error.
                    String url_link = resultJsonObject.getString("url_link");
                    if(!cancelled && callback != null) callback.onSuccess(url_link);
                } catch (Exception e){
                    // The cancelled check here reads the shared flag, so it reflects whatever
                    // state getAccessToken last left it in.
                    if(!cancelled && callback != null)callback.onFailed(context.getString(R.string.network_error));
                }
            }
        });
        thread.start();
    }
}
