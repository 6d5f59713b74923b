/*
 * Holds preference keys and builds file-system paths for the app. Two roots are kept: mRootPath
 * and mRootPath2. mRootPath starts as an input folder on external storage and can be switched to a
 * second storage by initRootPath(true); mRootPath2 is the app's internal files directory. Paths
 * are built from the current root on each call, so a path taken before the switch keeps pointing
 * at the old root. Most getters only concatenate strings; getCropPath and getCachePath also create
 * their directory.
 */
package com.mibelix.input.utils;

import android.os.Environment;
import android.util.Log;

import com.mibelix.input.BaseApplication;

import java.io.File;
import java.util.UUID;

public class CommonConfig {

    public static final char DIR_SP = File.separatorChar;

    public static final String recordName = "培音";

    public static final String toolName = "AI聊天";

    private static final String DIR_APK_DOWNLOD = "download";

    public static final String CUSTOM_VIRTUAL_LOVER_KEY = "CUSTOM_VIRTUAL_LOVER_KEY";//自定义虚拟伴侣

    public static final String VIRTUAL_LOVER_DATA_KEY = "VIRTUAL_LOVER_DATA_KEY";//虚拟伴侣

    public static final String LOVE_GUIDANCE_DATA_KEY = "LOVE_GUIDANCE_DATA_KEY";//情感指导

    public static final String SOUNDS_DATA_KEY = "SOUNDS_DATA_KEY";//录音

    public static final String TONE_DATA_KEY = "TONE_DATA_KEY";//tts

    public static final String TOOLS_RIGHT_PAGE_DATA_KEY = "TOOLS_RIGHT_PAGE_DATA_KEY";//工具箱右边列表

    public static final String TOOLS_RIGHT_PAGE_DATA_VERSION = "TOOLS_RIGHT_PAGE_DATA_VERSION2";//工具箱右边列表version

    public static final String TOOLS_LEFT_PAGE_DATA_KEY = "TOOLS_LEFT_PAGE_DATA_KEY";

    public static final String TOOLS_LEFT_PAGE_DATA_VERSION = "TOOLS_LEFT_PAGE_DATA_VERSION2";

    /**
     * Base for external data; initRootPath(true) reassigns it, which is why it is not final.
     */
    private static String mRootPath;

    /**
     * Internal storage base, set once in the static block; images, the crop file, the cache and
     * the second tmp folder live here.
     */
    private static String mRootPath2;

    public static final String DIR_ROOT = "input";

    public static final String DIR_CACHE = "cache";

    /**
     * These folder names are mutable public statics, so reassigning one changes every path built
     * from it afterwards.
     */
    public static String DIR_IMG = "img";

    public static String DIR_SMAPLE = "samples";

    public static String DIR_VOICEDATA = "voicedata";

    public static String DIR_CONF = "conf";

    public static String DIR_LOG = "log";

    public static String DIR_MUSIC = "music";

    public static String DIR_TMP = "tmp";

    public static String DIR_Works = "works";

    public static String DIR_SIGN = "sign";

    public static final String EMOJI_LIST = "EMOJI_LIST";//emoji

    public static final String TALK_RECORD_ID = "TALK_RECORD_ID";

    public static final String TALK_RECORD_NAME = "TALK_RECORD_NAME";

    public static final String EMOJI_TYPE = "EMOJI_TYPE";

    public static final String TITLE = "TITLE";

    public static final String KEY = "KEY";

    public static final String CALL = "CALL";

    public static final String TEXT = "TEXT";

    public static final String USER_ANSWERS = "USER_ANSWERS";

    public static final String PROMPT_ID = "PROMPT_ID";

    public static final String SOUND_KEY = "SOUND_KEY";

    private static final String SDCARD_ROOT_PATH;

    static {
        // Runs when the class is first used and relies on BaseApplication.getInstance() already
        // returning the application, so nothing may touch this class earlier.
        SDCARD_ROOT_PATH = SDCardHelper.getExternalStorageDirectory() + File.separatorChar + DIR_ROOT;
        mRootPath = SDCARD_ROOT_PATH;
        mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    public static String getRootPath() {
        return mRootPath;
    }

    public static String getDevicePath() {
        // The device id file sits directly at the external storage root, outside mRootPath, so
        // initRootPath(true) does not move it.
        String path = SDCardHelper.getExternalStorageDirectory() + DIR_SP;
        return path + ".random_deviceid.txt";
    }

    /**
     * Folder paths end with a separator so callers append only a file name.
     */
    public static String getApkDownloadFloderPath() {
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }

    /**
     * 默认Sdcard卡下input目录
     */
    public static void initRootPath() {
        // Creates the folder tree if needed; a failure is only logged and never reported to the
        // caller.
        File root = new File(mRootPath);
        if (!root.exists()) {
            if (!root.mkdirs()) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        }
    }

    /**
     * Always makes sure the first root exists, then probes for a second storage. If the probe
     * throws, only a log line is written and the switch below still runs.
     */
    public static void initRootPath(boolean isUseExtStorage) {
        File root = new File(mRootPath);
        if (!root.exists()) {
            root.mkdirs();
        }

        try {
            SDCardHelper.detectSecondStorage(BaseApplication.appContext);
        } catch (Exception e) {
            Log.d("", "iflytts_detectSecondStorage Exception ***");
        }

        if (isUseExtStorage) {
            // Takes effect for every later getter built on mRootPath; mRootPath2 is not affected.
            mRootPath = SDCardHelper.getSecondStorageDirectory() + DIR_SP + DIR_ROOT;
            File root2 = new File(mRootPath);
            if (!root2.exists()) {
                root2.mkdirs();
            }
        }
    }

    public static String getFormatRandomUUID() {
        // Gives 32 hex characters, the 36 of a UUID string minus its four hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 图片目录路径
     */
    public static String getImagePath() {
        // Uses internal storage, while getQRPath puts its file under the img folder of mRootPath.
        return mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
    }

    /**
     * 导出mp3路径
     */
    public static String getExportMp3Path() {
        // Builds on the external storage root, not on mRootPath: with a root of /sdcard the result
        // is /sdcard/0_培音/input/.
        String file = "/0_" + recordName + "/" + DIR_ROOT + "/";
        return Environment.getExternalStorageDirectory() + file;
    }

    /**
     * 导出工具文件路径
     */
    public static String getExportToolsPath() {
        // Also independent of mRootPath, and the folder is not created here.
        String file = "/PeiyinTools/" + toolName + "/";
        return Environment.getExternalStorageDirectory() + file;
    }

    /**
     * 裁剪图片路径
     */
    public static String getCropPath() {
        // Ensures the img folder exists so the crop file can be written; the fixed name crop.jpg
        // means each new crop replaces the last.
        String root = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
        File file = new File(root);
        if (!file.exists()) {
            file.mkdirs();
        }
        return root + "crop.jpg";
    }

    /**
     * gif路径
     */
    public static String getImageGIFPath() {
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }

    /**
     * 二维码路径
     */
    public static String getQRPath() {
        String path = mRootPath + DIR_SP + DIR_IMG + DIR_SP;
        return path + "qrcode.jpg";
    }

    /**
     * 示例文件路径(sample)
     */
    public static String getSamplesPath() {
        return mRootPath + DIR_SP + DIR_SMAPLE + DIR_SP;
    }

    public static String getConfPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP;
    }

    public static String getBannerPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "banner.data";
    }

    public static String getLogPath() {
        return mRootPath + DIR_SP + DIR_LOG + DIR_SP;
    }

    public static String getMusicPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP;
    }

    public static String getSignPath() {
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP;
    }

    public static String getVoiceDataPath() {
        return mRootPath + DIR_SP + DIR_VOICEDATA + DIR_SP;
    }

    public static String getDelayPath() {
        // Nested inside the sign folder, and it ends with '/' rather than DIR_SP.
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP + ".delay2/";
    }

    public static String getCouponFilePath() {
        // Builds on getSignPath, which already ends with a separator.
        return getSignPath() + ".coupon.data";
    }

    public static String getChargeFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".charge.data";
    }

    public static String getCharFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".char.data";
    }

    public static String getConsumeCacheFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".consume_cache.data";
    }

    public static String getCachePath() {
        // The cache lives in internal storage and is created on demand, unlike getTmpPath2, which
        // only builds the string.
        String root = mRootPath2 + DIR_SP + DIR_CACHE + DIR_SP;
        File file = new File(root);
        if (!file.exists()) {
            file.mkdirs();
        }
        return root;
    }

    //	  首页样例数据配置xml路径
    public static String getSampleFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "home_sample.xml";
    }

    public static String getRecordSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples.data";
    }

    public static String getRecordSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples_type.data";
    }

    public static String getRealAnchorsTypesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_type.data";
    }

    public static String getRealAnchorsPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchors.data";
    }

    public static String getRealSamplesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchor_samples.data";
    }

    public static String getTmpPath() {
        return mRootPath + DIR_SP + DIR_TMP + DIR_SP;
    }

    public static String getTmpPath2() {
        return mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
    }

    public static String getCateFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".cate.data";
    }

    public static String getWorksPath() {
        return mRootPath + DIR_SP + DIR_Works + DIR_SP;
    }

    public static String getMixFile() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + ".mix.mp3";
    }

    public static String getMp3TmpPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + "tmp.mp3";
    }
}
