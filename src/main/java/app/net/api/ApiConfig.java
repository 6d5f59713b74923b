/*
 * Central network configuration: base URLs for several servers, each read from a system property
 * with a built-in default and tagged for rxhttp's domain lookup, two OkHttpClient factories, the
 * common request parameters and two tables that turn numeric command ids into command names.
 * createClient chains ParamInterceptor and DataEncryptInterceptor. DataEncryptInterceptor compares
 * each request URL against legacyUrl, bizUrl, tweetUrl and ttsUrl to choose how to encrypt and
 * decrypt, so changing one of these values also changes which crypto path a request takes. All
 * members are static and read shared singletons or lazily filled static maps.
 */
package app.net.api;

import com.mibelix.input.AppConfig;
import com.mibelix.input.AppConstants;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;

public class ApiConfig {

    //tts配音服务器的
    @Domain(name = "tts")
    public static String ttsUrl = System.getProperty("tts.url", "https://content.example");
    //业务服务器
    @DefaultDomain
    public static String bizUrl = System.getProperty("biz.url", "https://business.example");

    //除水印服务
    @Domain(name = "RemoveWatermark")
    public static String removeWatermarkUrl = System.getProperty("removewatermark.url", "https://media.example");

    /**
     * In DataEncryptInterceptor, a request whose full URL starts with this string is sent without
     * body encryption, but its response still goes through decryptResponse whenever a command id
     * is found.
     */
    public static final String legacyUrl = "http://203.0.113.10:8080 ";

    //创作服务器url
    @Domain(name = "WritingUrl")
    public static String writingUrl = System.getProperty("writing.url", "https://content.example");

    /**
     * Together with ttsUrl, this selects the data-field route in DataEncryptInterceptor, where the
     * request body goes through encryptData and only the data member of the JSON response is
     * decrypted; bizUrl is tested first, so a URL containing both takes the business route.
     */
    @Domain(name = "TweetUrl")
    public static String tweetUrl = System.getProperty("tweet.url", "https://content.example");


    /**
     * Sets 360-second connect, read and write timeouts and adds no interceptors, so calls made
     * through this client get no headers from ParamInterceptor and are neither encrypted nor
     * decrypted.
     */
    public static OkHttpClient createLongTimeoutClient() {

        //生成client
        return new OkHttpClient.Builder()
                .connectTimeout(360, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 获取公共请求参数
     *
     * @return 返回参数Map
     */
    public static Map<String, String> buildCommonParams() {
        // HashMap accepts null values, so a missing user id, session id or config value is stored
        // as a null entry rather than skipped.
        Map<String, String> map = new HashMap<>();
        try {
            // An empty user agent is the readiness check: the config is initialized first, so the
            // getters below are read only after that.
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                AppConfig.getInstance().initConfig();//ua 为空时先初始化配置
            }
            map.put("sha1", AppConfig.getInstance().getSha1());
            map.put("df", AppConstants.appChannel);
            map.put("userid", UserInfo.getInstance().userId);
            map.put("sid", UserInfo.getInstance().sessionId);
            map.put("deviceid", BaseApplication.getAppDeviceId());
            map.put("osid", AppConfig.getInstance().getOsid());
            map.put("lg", "zh_hans");
            map.put("version", AppConfig.getInstance().getVersion());
            map.put("ua", AppConfig.getInstance().getUa());
            map.put("ap", "wifi");
            map.put("appid", "input");
            map.put("pid", "mix");

            map.put("token", AppConfig.getInstance().getToken());
            map.put("sign", AppConfig.getInstance().getSign());
            map.put("apiVersion", "6");

        } catch (Exception e) {
        }
        // Any exception stops filling at the failing entry and is swallowed, so callers may get a
        // partial map, but never null.
        return map;
    }

    /**
     * Command-id tables filled on first lookup. The same id can mean different commands in each
     * table: 1041 resolves to mbtiQuestions through getCommandName but to queryProductInfo through
     * getTtsCommandName, so callers must use the table that matches the server.
     */
    private static final Map<String, String> ttsCommandNames = new HashMap<>();
    private static final Map<String, String> extraCommandNames = new HashMap<>();
    private static final Map<String, String> mbtiCommandNames = new HashMap<>();

    /**
     * 指令映射
     *
     * @param commandId 指令ID
     * @return 指令名称
     */
    public static String getCommandName(String commandId) {
        // An empty map counts as not yet filled, so the first call adds all entries and later
        // calls only look up; an unknown id returns null.
        if (mbtiCommandNames.isEmpty()) {
            mbtiCommandNames.put("1041", "mbtiQuestions");
            mbtiCommandNames.put("1042", "mbtiAnswer");
            mbtiCommandNames.put("1043", "constelFortune"); //星座运势
            mbtiCommandNames.put("1005", "chatAzure2");
            mbtiCommandNames.put("1007", "pseudoAzure");
            mbtiCommandNames.put("1008", "pseudoMaxAzure");
            mbtiCommandNames.put("1009", "magicChat");
            mbtiCommandNames.put("1010", "baiduChat");
            mbtiCommandNames.put("1145", "GrayControl");
            mbtiCommandNames.put("1030", "GetBills");
            mbtiCommandNames.put("1066", "BindPhone");
            mbtiCommandNames.put("1037", "UserUnregister");
            mbtiCommandNames.put("1039", "WXSubscribeOrder");
            mbtiCommandNames.put("1040", "ALiSubscribeOrder");
            mbtiCommandNames.put("1076", "CouponInfo");
            mbtiCommandNames.put("1078", "VideoParse");
            mbtiCommandNames.put("1090", "ThirdPartyLogin");
            mbtiCommandNames.put("1092", "AliGetPhoneNum");
            mbtiCommandNames.put("1057", "SendAuthCode");
            mbtiCommandNames.put("1104", "UserBan");
            mbtiCommandNames.put("1106", "MixAuthToken");
            mbtiCommandNames.put("1018", "getDictInfo");
            mbtiCommandNames.put("1016", "getFreeTimes");
            mbtiCommandNames.put("1011", "keywordsCheck");
            mbtiCommandNames.put("1105", "imgComprehend");
        }
        return mbtiCommandNames.get(commandId);

    }

    /**
     * Uses 180-second timeouts. Application interceptors run in the order they were added, so
     * ParamInterceptor adds headers before DataEncryptInterceptor replaces the body, and on the
     * way back the response is decrypted before ParamInterceptor returns it.
     */
    public static OkHttpClient createClient() {
        //生成client
        return new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                //增加修改param拦截器
                .addInterceptor(new ParamInterceptor())
                .addInterceptor(new DataEncryptInterceptor())

                .build();
    }

    private static final Map<String, String> extraHeaders = new HashMap<>();

    /**
     * 配音指令映射
     *
     * @param commandId 指令ID
     * @return 配音指令名称
     */
    public static String getTtsCommandName(String commandId) {
        // Filled on the first call, as in getCommandName; unknown ids return null.
        if (ttsCommandNames.isEmpty()) {
            ttsCommandNames.put("1058", "GetAliTTSToken");
            ttsCommandNames.put("1102", "ALiSubscribeOrderV2");
            ttsCommandNames.put("1146", "GetScriptType");
            ttsCommandNames.put("1147", "GetScriptSamples");
            ttsCommandNames.put("1003", "UserRegister");
            ttsCommandNames.put("1004", "UserLogin");
            ttsCommandNames.put("1005", "UpdateUserInfo");
            ttsCommandNames.put("1007", "pseudoAzure");
            ttsCommandNames.put("1008", "pseudoMaxAzure");
            ttsCommandNames.put("1009", "magicChat");
            ttsCommandNames.put("1010", "baiduChat");
            ttsCommandNames.put("1145", "GrayControl");
            ttsCommandNames.put("1030", "GetBills");
            ttsCommandNames.put("1066", "BindPhone");
            ttsCommandNames.put("1037", "UserUnregister");
            ttsCommandNames.put("1039", "WXSubscribeOrder");
            ttsCommandNames.put("1040", "ALiSubscribeOrder");
            ttsCommandNames.put("1076", "CouponInfo");
            ttsCommandNames.put("1041", "queryProductInfo");
            ttsCommandNames.put("1042", "GetPaymentInfo");
            ttsCommandNames.put("1078", "VideoParse");
            ttsCommandNames.put("1090", "ThirdPartyLogin");
            ttsCommandNames.put("1092", "AliGetPhoneNum");
            ttsCommandNames.put("1057", "SendAuthCode");
            ttsCommandNames.put("1104", "UserBan");
            ttsCommandNames.put("1106", "MixAuthToken");
            ttsCommandNames.put("1031", "EarnCoins");
            ttsCommandNames.put("1043", "ConsumeCoins");
            // Two ids give the same name here: 1117 and 1042 both give GetPaymentInfo, just as
            // 1144 and 1040 both give ALiSubscribeOrder.
            ttsCommandNames.put("1117", "GetPaymentInfo");
            ttsCommandNames.put("1112", "SendAdvice");
            ttsCommandNames.put("1114", "AiLimit");
            ttsCommandNames.put("1113", "GetUserStatus");
            ttsCommandNames.put("1127", "XmPayOrder");
            ttsCommandNames.put("1128", "XmOrderStatus");
            ttsCommandNames.put("1130", "GetMovieTextType");
            ttsCommandNames.put("1131", "GetMovieTextSample");
            ttsCommandNames.put("1051", "GetInviterList");
            ttsCommandNames.put("1053", "GetInviteInfo");
            ttsCommandNames.put("1054", "GetInviteRecord");
            ttsCommandNames.put("1055", "GetAwardRecord");
            ttsCommandNames.put("1056", "WithdrawCash");
            ttsCommandNames.put("1138", "GetArticleSampleType");
            ttsCommandNames.put("1139", "GetArticleSamples");
            ttsCommandNames.put("1140", "ActivateGiftCard");
            ttsCommandNames.put("1144", "ALiSubscribeOrder");
            ttsCommandNames.put("1084", "GetEmojiType");
            ttsCommandNames.put("1083", "GetEmoji");
            ttsCommandNames.put("1185", "GetSampleDict");
            ttsCommandNames.put("1186", "CreateQyQrCode");
            ttsCommandNames.put("1177", "ApplyInvoice");
            ttsCommandNames.put("1192", "LoveCourse");
            ttsCommandNames.put("1193", "LovePersonal");

            ttsCommandNames.put("1212", "visitorLogin");
            ttsCommandNames.put("1213", "VisitorLoginBind");
            ttsCommandNames.put("1210", "AlipayUserAgreementList");
            ttsCommandNames.put("1211", "AlipayUserAgreementUnsign");

        }
        return ttsCommandNames.get(commandId);

    }
}
