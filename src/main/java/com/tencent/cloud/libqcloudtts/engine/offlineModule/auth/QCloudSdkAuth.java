/*
 * Gets and checks the license for the offline speech engine, from a cached license file, a signed
 * request to the cloud TTS endpoint, or caller-supplied sign data, and wraps each outcome in
 * QCloudOfflineAuthInfo. doAnthOnline first verifies any cached license through the native engine.
 * It calls getOnlineAuthLicense when there is no usable cache, an update is forced, or fewer than
 * four whole days remain; it then hands the server reply to the native engine and caches the reply
 * once the engine accepts it. getOnlineAuthLicense builds a TC3-HMAC-SHA256 signed POST with
 * sha256Hex, hmac256 and encodeHexString, and native integer codes are turned into errors by
 * getErrorFromNative.
 */
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

import android.content.Context;
import android.util.Log;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.QCloudOflineTtsNative;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class QCloudSdkAuth {
    /**
     * Read on every doAnthOnline call, so it must be set before calling; true sends the request to
     * DEV_HOST instead of HOST.
     */
    public static Boolean mIsDevHost = false;
    private static final String DEV_HOST = "tts.test.tencentcloudapi.com"; // 测试环境接口地址
    private static final String HOST = "tts.tencentcloudapi.com"; // 正式环境接口地址
    private static final String SERVICE = "tts"; // 产品名
    /**
     * Cache file kept in the app's files directory; doAnthOnline overwrites it only after the
     * native engine accepts a fresh server reply.
     */
    private static final String LIC_NAME = "qcloud_tts.lic";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Replaces any existing file at path with the string's bytes in the platform default charset,
     * and returns false rather than throwing if opening or writing fails.
     */
    public static boolean  WriteStringToFile(String path, String str) {
        try {
            FileOutputStream writerStream = new FileOutputStream(path);
            writerStream.write(str.getBytes());
            writerStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Gives two lowercase hex digits per byte, high nibble first; the 0xF masks drop sign
     * extension, so byte 0xA7 (-89) yields 0xA and 0x7, which is "a7".
     */
    public static String byteToHex(byte b) {
        char[] Digit = {Character.forDigit((b >> 4) & 0xF, 16), Character.forDigit((b & 0xF), 16)};
        return new String(Digit);
    }

    private static boolean  needRenewal() {
        long ExpireTime = 0;
        ExpireTime = new QCloudOflineTtsNative().getExpireTime();
        // The expiry is in epoch seconds and the division truncates to whole days: 4 days 5 hours
        // left is 363600 s, then 101 h, then 4 days, so false. 3 days 23 hours is 95 h, then 3
        // days, so true. An already-past expiry gives zero or a negative count, so also true.
        return (ExpireTime - System.currentTimeMillis() / 1000L) / 3600L / 24L <= 3 ? true : false;
    }

    /**
     * @param context（上下文）
     * @param forceUpdate 强制更新(距到期不足3天时也会请求联网接口更新 lic 文件)
     * @param SecretId secret Id
     * @param SecretKey secret Key
     * @param Token Token
     * @param key 授权 key
     * @param pk 公钥
     * @return  离线SDK鉴权信息
     */
    public static QCloudOfflineAuthInfo doAnthOnline(Context context, boolean forceUpdate, String SecretId, String SecretKey, String Token, String key, String pk) {
        // On success, expireTime is the native expiry formatted as yyyy-MM-dd HH:mm:ss, or empty
        // when the native value is not positive.
        final String KEY = key;
        final String PUBLIC_KEY = pk;

        // Token is not checked and may be null; any other null argument returns a parameter error
        // with every string empty.
        if (context == null || SecretId == null || SecretKey == null || key == null ||  pk == null) {
            return new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_PARAMETERS_ERROR), "", "", "", "");
        }

        // Device id and voice list are fetched up front so failure results can still carry them;
        // the list is fetched again after each doAuthJson call.
        String deviceId = new QCloudOflineTtsNative().getDeviceId(context);
        String voiceAuthList = new QCloudOflineTtsNative().getAuthVoiceList();

        File dir = context.getFilesDir();
        File lic_path = new File(dir.toString() + "/" + LIC_NAME);
        boolean authed = false;
        //文件真实存在
        if (lic_path.exists() && lic_path.length() != 0) {
            String authLicData = readStringFromFile(lic_path);
            int auth_ret = 0;
            if (authLicData != null && !forceUpdate) {
                auth_ret = new QCloudOflineTtsNative().doAuthJson(context, authLicData, PUBLIC_KEY);
                voiceAuthList = new QCloudOflineTtsNative().getAuthVoiceList();
            }
            if (auth_ret == 0 && !forceUpdate) {
                    // A cache with four or more days left returns at once, with no network call
                    // and an empty response.
                    if (!needRenewal()) {
                        long ExpireTime = 0;
                        ExpireTime = new QCloudOflineTtsNative().getExpireTime();
                        String voiceAuth = new QCloudOflineTtsNative().getAuthVoiceList();
                        String formatted = ExpireTime > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ExpireTime * 1000)) : "";
                        return new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS), "", deviceId, formatted, voiceAuth);
                    } else {
                        // The cached license passed but is near expiry; authed makes any online
                        // failure below still report success, using the cache, with empty expiry
                        // text.
                        authed = true;
                    }
            }
        }

        ResponseInfo responseInfo = null;
        if (mIsDevHost) {
            responseInfo = getOnlineAuthLicense(DEV_HOST, SERVICE, SecretId, SecretKey, Token, KEY, deviceId, "");
        } else {
            responseInfo = getOnlineAuthLicense(HOST, SERVICE, SecretId, SecretKey, Token, KEY, deviceId, "");
        }

        String response = responseInfo.mResponse;
        // A nonzero mCode means -1 (transport or HTTP failure) or -2 (empty body).
        if (responseInfo.mCode != 0) {
            return authed ? new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS), "", deviceId, "", voiceAuthList) : new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_NETWORK_CONNECT_FAILED), "", "", "", voiceAuthList);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.mResponse);
                // 若网络接口返回结果中有Error字段, 则联网鉴权失败
                if (jsonObject.has("Response")) {
                    JSONObject errorObject = jsonObject.getJSONObject("Response");
                    if (errorObject.has("Error")) {
                        return authed ? new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS), "", deviceId, "", voiceAuthList) : new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_NETWORK_SERVER_AUTH_FAILED), responseInfo.mResponse, deviceId, "", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return authed ? new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS), "", deviceId, "", voiceAuthList) : new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_JSON_PARSE_FAILED), responseInfo.mResponse, deviceId, "",  "");
            }
        }

        String forWriteResopnse =  responseInfo.mResponse;
        // The native engine validates the raw server reply with pk; expiry and voice list are read
        // after this call, so failure results also carry whatever values it left.
        int ret = new QCloudOflineTtsNative().doAuthJson(context, response, PUBLIC_KEY);
        long ExpireTime = 0;
        ExpireTime = new QCloudOflineTtsNative().getExpireTime();
        voiceAuthList = new QCloudOflineTtsNative().getAuthVoiceList();
        String formatted = ExpireTime > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ExpireTime * 1000)) : "";

        // The cache is written only when ret is 0, so a rejected reply never replaces the existing
        // file.
        if (ret != 0) {
            AuthError error = getErrorFromNative(ret);
            return new QCloudOfflineAuthInfo(error, responseInfo.mResponse, deviceId, formatted, voiceAuthList);
        } else {
            WriteStringToFile(lic_path.toString(), forWriteResopnse);
        }
        return new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS), responseInfo.mResponse, deviceId, formatted, voiceAuthList);
    }

    /**
     * @param context（上下文）
     * @param AuthSignData 签名Data
     * @param AuthSignString 签名字符串
     * @param pk 公钥
     * @return  离线SDK鉴权信息
     */
    public static QCloudOfflineAuthInfo doAnthString(Context context, String AuthSignData, String AuthSignString, String pk) {
        // Offline path that needs no network and no cache file; results always carry empty
        // deviceId and response.
        final String PUBLIC_KEY = pk;
        if (context == null || AuthSignData == null || AuthSignString == null || PUBLIC_KEY == null) {
            return new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_PARAMETERS_ERROR), "", "", "", "");
        }
        int ret = new QCloudOflineTtsNative().doAuthLic(context, AuthSignData, AuthSignString, PUBLIC_KEY);
        long ExpireTime = 0;
        ExpireTime = new QCloudOflineTtsNative().getExpireTime();
        String formatted = ExpireTime > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ExpireTime * 1000)) : "";
        String voiceAuthList = new QCloudOflineTtsNative().getAuthVoiceList();
        if (ret != 0) {
            AuthError error = getErrorFromNative(ret);
            return new QCloudOfflineAuthInfo(error, "", "", formatted, voiceAuthList);
        }
        return new QCloudOfflineAuthInfo(new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS), "", "", formatted, voiceAuthList);
    }

    /**
     * 联网请求结果
     */
    public static class ResponseInfo {
        /**
         * Raw response body, or null whenever mCode is nonzero.
         */
        public String mResponse;
        /**
         * 0 for a non-empty 200 reply, -1 for a non-200 status or a caught URL, encoding or I/O
         * exception, -2 for a 200 reply with an empty body.
         */
        public int mCode;

        ResponseInfo(String response, int code) {
            mResponse = response;
            mCode = code;
        }
    }

    /**
     * 请求服务器获取鉴权授权信息
     *
     * @param authKey(用户联网鉴权秘钥)
     * @param deviceId(SDK自动获取的设备码)
     * @param deviceInfo(用户自定义设备信息)
     * @return result
     */
    public static ResponseInfo getOnlineAuthLicense(String host, String service, String secretId, String secretKey, String token,
                                            String authKey, String deviceId, String deviceInfo) {
        String response = "";
        int code = 0;
        try {
            String endpoint = "https://" + host;
            URL url = new URL(endpoint);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Timeouts are in milliseconds: 3 s to connect and 8 s to read.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(8000);

            long timeStamp = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Appending "000" to the seconds count drops the milliseconds, e.g. 1234567 ms becomes
            // "1234" then 1234000. The UTC day formatted here goes into credentialScope and the
            // signing key, and it must agree with requestTimestamp.
            String date = sdf.format(new Date(Long.valueOf(timeStamp / 1000L + "000")));

            String signedHeaders = "content-type;host";
            String algorithm = "TC3-HMAC-SHA256";
            String httpRequestMethod = "POST";
            String canonicalUri = "/";
            String canonicalQueryString = "";
            // Each header line ends in a newline, so the canonical request has a blank line after
            // them; these names and values must match the Content-Type and Host set below and the
            // signedHeaders list.
            String canonicalHeaders = "content-type:application/json; charset=utf-8\n" + "host:" + host + "\n";
            // Values are spliced into the JSON text as given; the hash of this string is signed,
            // so the body sent below must be exactly these bytes.
            String payload = "{\"Key\":\"" + authKey + "\",\"DeviceId\":\"" + deviceId + "\",\"DeviceInfo\":\"" + deviceInfo + "\"}";
            String hashedRequestPayload = sha256Hex(payload);
            String canonicalRequest = httpRequestMethod + "\n" +
                    canonicalUri + "\n" +
                    canonicalQueryString + "\n" +
                    canonicalHeaders + "\n" +
                    signedHeaders + "\n" +
                    hashedRequestPayload;

            String action = "ActivateAuth";
            String version = "2019-08-23";
            String region = "ap-guangzhou";
            // The same instant as date, in whole seconds, is sent as X-TC-Timestamp and placed in
            // stringToSign.
            String requestTimestamp = String.valueOf((int) (timeStamp / 1000));
            String credentialScope = date + "/" + service + "/tc3_request";
            String hashedCanonicalRequest = sha256Hex(canonicalRequest);
            String stringToSign = algorithm + "\n" +
                    requestTimestamp + "\n" +
                    credentialScope + "\n" +
                    hashedCanonicalRequest;

            // Signing key chain: HMAC keyed by "TC3" plus secretKey over the date, then over
            // service, then over "tc3_request". The final HMAC over stringToSign, in hex, is the
            // signature.
            byte[] secretDate = hmac256(("TC3" + secretKey).getBytes(UTF8), date);
            byte[] secretService = hmac256(secretDate, service);
            byte[] secretSigning = hmac256(secretService, "tc3_request");
            String signature = encodeHexString(hmac256(secretSigning, stringToSign));
            String authorization = algorithm + " " +
                    "Credential=" + secretId +
                    "/" + credentialScope + ", " +
                    "SignedHeaders=" + signedHeaders + ", " +
                    "Signature=" + signature;

            connection.setRequestProperty("Authorization", authorization);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Host", host);
            connection.setRequestProperty("X-TC-Action", action);
            connection.setRequestProperty("X-TC-Timestamp", requestTimestamp);
            connection.setRequestProperty("X-TC-Version", version);
            connection.setRequestProperty("X-TC-Region", region);
            // A null, empty or one-character token sends no X-TC-Token header.
            if ((token != null ? token.length() : 0) > 1) {
                connection.setRequestProperty("X-TC-Token", token);
            }
            OutputStream outputStream = connection.getOutputStream();
            DataOutputStream out = new DataOutputStream(outputStream);
            out.write(payload.getBytes());
            out.flush();
            out.close();
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                StringBuilder builder = new StringBuilder("");
                String str = "";
                // readLine strips line breaks, so a multi-line body is joined without newlines.
                while ((str = bufferedReader.readLine()) != null) {
                    builder.append(str);
                }
                if (builder.length() < 1) {
                    code = -2;
                    response = null;
                } else {
                    code = 0;
                    response = builder.toString();
                }
            } else {
                // On a non-200 status only the code is logged; the body is not read.
                Log.e("ERROR", "ResponseCode: " + connection.getResponseCode());
                code = -1;
                response = null;
            }
        } catch (MalformedURLException e) {
            Log.e("doAuthOnline:" , "222");
            code = -1;
            response = null;
        } catch (UnsupportedEncodingException e) {
            Log.e("doAuthOnline:" , " 333");
            code = -1;
            response = null;
        } catch (IOException e) {
            Log.e("doAuthOnline:" , " 444" );
            code = -1;
            response = null;
        }
        return new ResponseInfo(response, code);
    }

    /**
     * Returns the raw 32-byte HMAC-SHA256 of msg's UTF-8 bytes, keyed by key.
     */
    private static byte[] hmac256(byte[] key, String msg) {
        Mac mac = null;
        try {
            mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, mac.getAlgorithm());
            mac.init(secretKeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return mac.doFinal(msg.getBytes(UTF8));
    }

    /**
     * Returns 64 lowercase hex characters for the SHA-256 digest of the string's UTF-8 bytes.
     */
    private static String sha256Hex(String str) {
        byte[] bytes = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            bytes = messageDigest.digest(str.getBytes(UTF8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encodeHexString(bytes).toLowerCase();
    }

    /**
     * Joins byteToHex output, two characters per byte; an empty array gives "".
     */
    public static String encodeHexString(byte[] byteArray) {
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            hexStringBuffer.append(byteToHex(byteArray[i]));
        }
        return hexStringBuffer.toString();
    }

    /**
     * 将cpp错误转换为java错误值
     */
    public static AuthError getErrorFromNative(int errcode) {
        // Any code outside 1 to 10, including 0, leaves this default success value.
        AuthError error = new AuthError(AuthErrorCode.OFFLINE_AUTH_SUCCESS);

        switch (errcode) {
            case 1:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_PARAMETERS_ERROR);
                break;
            case 2:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_PACKAGENAME_ERROR);
                break;
            case 3:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_DEVICE_ID_ERROR);
                break;
            case 4:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_GET_DEVICE_ID_FAILED);
                break;
            case 5:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_PLATFORM_ERROR);
                break;
            case 6:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_BIZCODE_ERROR);
                break;
            case 7:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_EXPIRED);
                break;
            case 8:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_JSON_PARSE_FAILED);
                break;
            case 9:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_DECODE_ERROR);
                break;
            case 10:
                error = new AuthError(AuthErrorCode.OFFLINE_AUTH_UNKNOWN_ERROR);
                break;
        }
        return error;
    }

    /**
     * 获取鉴权文件数据
     *
     * @param lic_path( path 路径)
     */
    public static String readStringFromFile(File lic_path) {
        try {
            FileInputStream fin = new FileInputStream(lic_path);
            // Reads as many bytes as available() reports in one read and decodes them with the
            // default charset. Any IOException returns null, and doAnthOnline then skips
            // doAuthJson on the cache.
            int length = fin.available();
            byte [] buffer = new byte[length];
            fin.read(buffer);
            fin.close();
            return new String(buffer);
        } catch (IOException e) {
        }
        return null;
    }
}
