/*
 * Static helpers that the app's screens and the keyboard call without an instance: starting the
 * shared activities, building consent dialogs on ConfirmDialog, adjusting the status bar,
 * converting sizes, formatting numbers, and reading package, channel and device values. Helpers
 * that may run without an activity fall back to BaseApplication.appContext and add
 * FLAG_ACTIVITY_NEW_TASK, because a start from a context that is not an activity needs a new task.
 * Two statics are shared by all callers: lastClickTime for tap throttling and deviceId, filled
 * once by getDeviceId. Consent answers are kept through SPUtils, so an agreed pay notice is
 * skipped afterwards.
 */
package com.mibelix.input.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.AppConfig;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.mine.ContactActivity;
import com.mibelix.input.aiui.activity.mine.PreLoginActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterStreamlineActivity;
import com.mibelix.input.aiui.activity.permission.PermissionActivity;
import com.mibelix.input.aiui.dialog.ConfirmDialog;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.TokenManager;
import com.mibelix.input.manager.UserInfo;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import app.callback.AgreementListener;
import app.callback.ItemClickListener;
import app.data.EventNames;
import app.data.RefreshEvent;

/**
 * App-wide helpers: opening the shared screens (login, permissions, VIP, customer service), the
 * common confirm dialogs, status bar and sizes, number formats, package and device values, and the
 * app's folders.
 */
public class Utils {

    /**
     * Handed out unchanged by getUserStatementUrl and getPricacyUrl.
     */
    private static final String USER_STATEMENT_URL = "https://www.app.example/app/default/privacy/agreement.html";
    private static final String PRIVACY_URL = "https://www.app.example/app/default/privacy/privacy.html";
    /**
     * Passed to UMConfigure.init by UMInit together with the manifest channel.
     */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Preferences key under which getDeviceId stores the id it settles on.
     */
    private static final String DEVICE_ID_KEY = "random_deviceid";

    /**
     * Time in ms of the last tap isFastDoubleClick accepted. It is shared by every caller, so a
     * tap on one button can throttle a tap on another. It starts at 0, so the first tap is
     * accepted.
     */
    private static long lastClickTime;
    /**
     * getDeviceId's result for this process; null until its first call.
     */
    private static String deviceId;

    // ---- screens ----

    /**
     * Opens the sign-in sheet. Without an activity (e.g. from the keyboard) it is started as a new
     * task of the application.
     */
    public static void goLogin(Activity activity) {
        // With no activity to start from, the application context is used, and a start from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            Intent intent = new Intent(BaseApplication.appContext, PreLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.appContext.startActivity(intent);
            return;
        }
        PreLoginActivity.start(activity);
    }

    /**
     * Sends a visitor who may not use the app without an account (remote config forbids tourists)
     * to sign-in; anyone else stays where they are.
     */
    public static void goLoginNoReturn(Activity activity) {
        // Both conditions must hold. A signed-in user returns without any screen change, and so
        // does a visitor while tourists are allowed.
        if (!UserInfo.getInstance().isValid() && ConfigManager.getInstance().isProhibitedTourist()) {
            goLogin(activity);
        }
    }

    /**
     * Opens the permission walkthrough: each permission with the reason shown for it, same order.
     * An activity gets its end back as request code 1000.
     */
    public static void goPermission(Context context, ArrayList<String> tips, ArrayList<String> permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        // Sent under the extra names "tips" and "permissions". Entries pair up by index, so the
        // two lists need the same length.
        intent.putStringArrayListExtra("tips", tips);
        intent.putStringArrayListExtra("permissions", permissions);
        // Only an activity can receive a result, so only then is startActivityForResult used. A
        // service or application context starts the screen as a new task and gets no answer back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1000);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Customer service. The online service SDK is not part of this build, so this opens the
     * contact page with the service phone number.
     */
    public static void goService(int type, Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        // An application or service context needs a new task to start the page; an activity starts
        // it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the VIP store: type 0 the full VIP centre, any other type the short one.
     */
    public static void goVipCenter(Context context, int type) {
        // Any non-zero type, negative included, picks the short page.
        Class<?> page = type == 0 ? VipCenterActivity.class : VipCenterStreamlineActivity.class;
        context.startActivity(new Intent(context, page));
    }

    // ---- dialogs ----

    /**
     * A two-button question. The listener gets 0 for the cancel button and 1 for the sure button.
     */
    public static void showTip(Context context, String message, String cancelText, String sureText, ItemClickListener listener) {
        // Both click lambdas call the listener, so it must not be null.
        new ConfirmDialog(context)
                .setMessageText(message)
                .setNegativeButton(cancelText, v -> listener.onItemsClick(0))
                .setPositiveButton(sureText, 0, 0, v -> listener.onItemsClick(1))
                .show();
    }

    /**
     * The notice of what the payment SDK collects, shown before the first payment through it
     * (channel 1 WeChat, any other Alipay). Once agreed it is skipped and the listener gets 1 at
     * once; otherwise it gets the button chosen (0 refuse, 1 agree).
     */
    public static void showPayTip(Context context, int channel, ItemClickListener listener) {
        // Each channel has its own stored flag, so agreeing for one channel still shows the notice
        // the first time the other is used.
        String key = channel == 1 ? "wechat_pay_tip" : "alipay_pay_tip";
        // SPUtils.get returns the default false while nothing is stored. The cast relies on the
        // stored value being a Boolean.
        if ((boolean) SPUtils.get(key, false)) {
            // The listener is called before this method returns, and no dialog is built.
            listener.onItemsClick(1);
            return;
        }
        String appName = context.getString(R.string.app_name);
        String message;
        if (channel == 1) {
            message = appName + "应用中使用微信支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，"
                    + "微信支付需要收集和使用您的基本设备信息以及网络信息。";
        } else {
            message = appName + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，"
                    + "同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，"
                    + "支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、"
                    + "基本设备信息、软件安装列表以及网络信息。为实现网络链路的选择和优化，以提升用户体验，"
                    + "支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，"
                    + "请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3";
        }
        // Only an agreement is stored. A refusal leaves the flag false, so the notice comes back
        // at the next payment.
        showTip(context, message, "不同意", "同意", position -> {
            if (position == 1) {
                SPUtils.put(key, true);
            }
            listener.onItemsClick(position);
        });
    }

    /**
     * Asks for consent to a use of data. Refusing stores true under refuseKey; agreeing calls
     * onAccepted. Outside an activity (e.g. the keyboard) the dialog is an overlay window.
     */
    public static void showRequestPermission(Context context, String message, String refuseKey, AgreementListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context)
                .setTitleText("权限申请")
                .setMessageText(message)
                .setNegativeButton("拒绝", v -> {
                    // The flag is written before the listener runs, so a listener that reads
                    // refuseKey already sees true.
                    SPUtils.put(refuseKey, true);
                    listener.onAgreementChanged(false);
                })
                .setPositiveButton("同意", 0, 0, v -> listener.onAccepted());
        // A dialog shown from the keyboard service or the application context has no activity
        // window to attach to. Its window type is therefore raised to a system overlay before
        // show(), but only when the dialog has a window.
        if (!(context instanceof Activity)) {
            Window window = dialog.getWindow();
            if (window != null) {
                // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; earlier releases
                // take TYPE_PHONE.
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
        dialog.show();
    }

    // ---- status bar, sizes, views ----

    /**
     * Lets the activity draw under a transparent status bar.
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // A translucent-status flag would stop the colour below from being used.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself with that colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays content out beneath the status bar, and LAYOUT_STABLE keeps the
        // insets fixed when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Transparent status bar with dark icons; the view (the page's top layout) is pushed down by
     * the status bar's height so its content is not covered.
     */
    public static void setStatusBar(Activity activity, View view) {
        setStatusBarFullTransparent(activity);
        // This replaces the flags just set with the same two plus LIGHT_STATUS_BAR, which turns
        // the bar's icons dark. setStatusBarFullTransparent must run first for its window flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The height is added to the padding the view already has, so calling this twice on one
        // view pushes it down twice.
        int statusBarHeight = getStatusBarHeight(activity);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier gives 0 when
        // that name does not exist, and then no padding is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28. A negative value is truncated toward zero after the shift, so
        // -10 dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        // Uses the application context, so it follows the display metrics of the app's resources
        // rather than an activity's.
        return dip2px(BaseApplication.appContext, dp);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen size in pixels: {width, height}.
     */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Puts the drawable left of the text; -1 for a size keeps the drawable's own.
     */
    public static void setLeftDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = sizedDrawable(context, resId, width, height);
        // The other three sides are set to null, so any drawable already on them is removed.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Puts the drawable under the text (e.g. a tab underline); -1 for a size keeps the drawable's own.
     */
    public static void setBottomDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = sizedDrawable(context, resId, width, height);
        // This likewise clears the left, top and right drawables.
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * setCompoundDrawables shows nothing for a drawable without bounds, so the size is fixed here
     * first. A value of -1 takes the intrinsic size, and any other value is used as given, in
     * pixels. A missing resource gives null and leaves that side of the text empty.
     */
    private static Drawable sizedDrawable(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    width == -1 ? drawable.getIntrinsicWidth() : width,
                    height == -1 ? drawable.getIntrinsicHeight() : height);
        }
        return drawable;
    }

    /**
     * Starts a pulse (grow 10% and back, once a second) that repeats until the returned set is
     * cancelled; it restarts itself from its end listener, so remove the listeners before end().
     */
    public static AnimatorSet setAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes scale through three keyframes, from 1 to 1.1 and back to 1. Over the 1000 ms
        // the view grows for about half a second and shrinks for the rest.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f));
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            // The flag belongs to this set. Once a cancel() has been seen it stays true, so the
            // pulse never loops again, even if the set is started by hand.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() reports onAnimationCancel before onAnimationEnd, so the flag is set in
                // time to stop the restart below.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Restarting from the end callback gives the endless loop, since AnimatorSet
                    // has no repeat count of its own.
                    animation.start();
                }
            }
        });
        set.start();
        return set;
    }

    /**
     * Lets the view float gently up and down without end.
     */
    public static void setAnimation2(View view) {
        // The keyframes 0, -6 dp and 0 move the view up and back within each 2000 ms cycle; a
        // negative translationY is upward.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -dip2px(view.getContext(), 6), 0f);
        animator.setDuration(2000);
        // Each repeat restarts from 0, which matches the last keyframe, so the loop has no jump.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * True when a tap comes less than interval ms after the last accepted one.
     */
    public static boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        // Example with interval 500. A tap accepted at 1000 makes a tap at 1300 fast (300 < 500)
        // and leaves lastClickTime at 1000. A tap at 1600 is then accepted (600) and becomes the
        // new reference, so rejected taps never extend the wait.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---- numbers ----

    /**
     * Formats a number given as text with a DecimalFormat pattern, e.g. ("0.00", "58") gives "58.00".
     */
    public static String setFormat(String pattern, String number) {
        // Locale.US symbols keep '.' as the decimal separator and ',' for grouping, whatever the
        // device language.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null. DecimalFormat rounds HALF_EVEN by default, so ("0.0",
        // "0.25") gives "0.2".
        return format.format(Double.parseDouble(number));
    }

    /**
     * dividend / divisor rounded half up to scale decimals, e.g. ("30", "90", 1) gives 0.3.
     */
    public static float div(String dividend, String divisor, int scale) {
        // BigDecimal parses the text exactly, so no binary rounding enters before the division.
        // HALF_UP at scale 2 turns 1 / 8 = 0.125 into 0.13. A zero divisor throws
        // ArithmeticException, and the final float keeps only about seven significant digits.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).floatValue();
    }

    // ---- network, token ----

    public static boolean isHasNet(Context context) {
        // A missing service, no active network and a network that is not connected all give false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a server token is held; otherwise a fresh one is requested and the user is asked to
     * try again.
     */
    public static boolean checkTokenStatus() {
        // Only the token's presence is tested here.
        if (StringUtil.isNotEmpty(AppConfig.getInstance().getToken())) {
            return true;
        }
        // false is returned whatever the refresh does, so the caller's action is dropped and has
        // to be started again.
        TokenManager.getInstance().refreshToken(true);
        ToastUtils.showToast(BaseApplication.appContext, "正在获取授权，请稍后重试");
        return false;
    }

    // ---- package, channel, device ----

    public static String getUserStatementUrl() {
        return USER_STATEMENT_URL;
    }

    public static String getPricacyUrl() {
        return PRIVACY_URL;
    }

    /**
     * The install channel from the manifest's UMENG_CHANNEL meta-data; "" when it has none.
     */
    public static String getAppChannel() {
        try {
            Context context = BaseApplication.appContext;
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and getString gives null
            // when the key is missing. Both cases end in the empty string below.
            if (info.metaData != null) {
                String channel = info.metaData.getString("UMENG_CHANNEL");
                if (channel != null) {
                    return channel;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 is returned when the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.appContext;
        try {
            // Flags 0 ask only for the basic package fields, which carry the version code and
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This install's device id: a random id made once, kept in preferences and in a file on
     * external storage, so it survives a reset of the app's data.
     */
    public static String getDeviceId() {
        // Lookup order: the value cached in this process, then preferences, then the file, then a
        // new random id.
        if (StringUtil.isNotEmpty(deviceId)) {
            return deviceId;
        }
        String id = (String) SPUtils.get(DEVICE_ID_KEY, "");
        File file = new File(CommonConfig.getDevicePath());
        // The file is read only when preferences hold nothing, for example after the app's data
        // was cleared while external storage kept the file.
        if (StringUtil.isEmpty(id) && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                // A single read goes into a buffer the size of the file. read returns -1 for an
                // empty file, and Math.max turns that into an empty string, so a new id is made
                // below. trim drops a trailing newline or spaces.
                byte[] bytes = new byte[(int) file.length()];
                int read = in.read(bytes);
                id = new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                // A read error leaves id empty, which leads to a new id below.
                e.printStackTrace();
            }
        }
        if (StringUtil.isEmpty(id)) {
            id = CommonConfig.getFormatRandomUUID();
            // Only a newly made id is written to the file.
            FileUtil.saveFile(file.getPath(), id, false);
        }
        // Stored on every first call, so an id recovered from the file is put back into
        // preferences.
        SPUtils.put(DEVICE_ID_KEY, id);
        deviceId = id;
        return id;
    }

    /**
     * Sets up the umeng SDK (sign-in and analytics) for this channel.
     */
    public static void UMInit(Context context) {
        // The channel is read from the manifest on each call, so every install reports the channel
        // it was built with.
        UMConfigure.init(context, UMENG_APP_KEY, getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    // ---- folders ----

    /**
     * Makes the app's folder on external storage with its sub-folders (after storage permission),
     * then tells the screens waiting for storage.
     */
    public static void initSDCard() {
        // The root is set up before the sub-folders are made, and the event is posted only after
        // both have run.
        CommonConfig.initRootPath();
        createDirectory();
        // Posted under the tag "refresh". Subscribers to that tag receive the RefreshEvent and
        // tell it apart by EventNames.INIT_SDCARD.
        RxBus.get().post("refresh", new RefreshEvent(EventNames.INIT_SDCARD));
    }

    /**
     * The sub-folders of the app's folder on external storage.
     */
    public static void createDirectory() {
        // The QR entry is a file path, so its parent folder is the one created.
        String[] paths = {CommonConfig.getConfPath(), CommonConfig.getSignPath(), CommonConfig.getSamplesPath(),
                CommonConfig.getLogPath(), CommonConfig.getMusicPath(), CommonConfig.getVoiceDataPath(),
                CommonConfig.getTmpPath(), CommonConfig.getWorksPath(), CommonConfig.getApkDownloadFloderPath(),
                new File(CommonConfig.getQRPath()).getParent()};
        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdirs also makes any missing parent folders; folders that already exist are
                // left alone.
                dir.mkdirs();
            }
        }
    }

    /**
     * The folders inside the app's private storage (images, cache, temporary files).
     */
    public static void createCacheDirectory() {
        CommonConfig.getCachePath();
        // Uses the same existence check as createDirectory, here for the private folders.
        for (String path : new String[]{CommonConfig.getImagePath(), CommonConfig.getTmpPath2()}) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
