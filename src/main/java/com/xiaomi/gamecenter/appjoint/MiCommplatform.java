/*
 * Holds the process-wide SDK entry point. setApplication must succeed before Init, which builds
 * the single instance, records the app info and calling activity, and reports init success at
 * once. Login goes from miLogin to _init to LoginAfterInitCallback to realLogin, and _init runs
 * the one-time setup of reporting, milink and config only while mInitNotPassed is true. Login, pay
 * and subscribe share the mTouch busy flag, which is set when a flow starts and cleared through
 * setTouch. Failures reach callers through listeners directly or as messages on main-looper
 * handlers.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import log.Logger;

import com.mi.milink.sdk.base.GlobalCompat;
import com.mi.milink.sdk.config.AppIpConfig;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.ServerProfile;
import com.wali.gamecenter.report.ReportManager;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.entry.ScreenOrientation;
import com.xiaomi.gamecenter.appjoint.entry.SdkJarInfo;
import com.xiaomi.gamecenter.appjoint.milink.MiLinkCommand;
import com.xiaomi.gamecenter.appjoint.pay.IndependentPay;
import com.xiaomi.gamecenter.appjoint.pay.PaySDK;
import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;
import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.AccountType;
import com.xiaomi.gamecenter.appjoint.utils.DcfgReader;
import com.xiaomi.gamecenter.appjoint.utils.DeviceConfig2;
import com.xiaomi.gamecenter.appjoint.utils.NetworkChecker;
import com.xiaomi.gamecenter.appjoint.utils.PackgeInfoHelper;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;
import com.xiaomi.gamecenter.appjoint.utils.RunEnvironmentCheck;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;
import com.xiaomi.gamecenter.appjoint.utils.SDKPaymentUtil;
import com.xiaomi.gamecenter.appjoint.utils.SDKSubscribeUtil;
import com.xiaomi.gamecenter.appjoint.utils.StatReporter;
import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;
import com.xiaomi.gamecenter.appjoint.utils.TokenUtils;
import com.xiaomi.hy.dj.HyDJ;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MiCommplatform {
  private static final String TAG = "MiAppJointSDK.MiCommplatform";

  private static final int INIT_CALLBACK = 100;

  public static final int LOGIN_CALLBACK = 200;

  public static final int PAYMENT_CALLBACK = 300;

  /**
   * What the delayed message sent from _init carries; delayHandler receives it 3000 ms later.
   */
  private static final int REPORT = 1;

  /**
   * Set from the result of SdkInitializer.init in setApplication; Init throws while it is false.
   */
  private static boolean isSetApplication = false;

  /**
   * Volatile so that the double-checked locking in Init hands other threads a fully built
   * instance.
   */
  private static volatile MiCommplatform sInstance;

  /**
   * Class name of the activity passed to the Init call that built the instance.
   */
  public static String mMainActivityName;

  // 标志初始化操作是否已做过
  static boolean mInitNotPassed = true;

  /**
   * Activity from the first Init; miLogin hands this one, not its own argument, to _init.
   */
  private Activity mActivity;

  /**
   * Busy flag shared by login, pay and subscribe: once a flow sets it, any further call gets -1001
   * until setTouch(false).
   */
  private boolean mTouch = false;

  private boolean mToastDisplay = true;

  private boolean mAlertDialogDisplay = true;

  /**
   * Application context, taken from the activity in the constructor and again in _init.
   */
  private static Context sApplication = null;


  // 登录信息
  MiAccountInfo sMiAccountInfo = null;

  /**
   * Static and shared by all calls; a later Init replaces it without rebuilding the instance.
   */
  static MiAppInfo appInfo = null;

  // 回调监听事件
  public OnInitProcessListener mOnInitProcessListener;

  public OnPayProcessListener mOnPayProcessListener;

  public OnLoginProcessListener mOnLoginProcessListener;

  public OnAlertListener mOnAlertListener;

  /**
   * All four handlers are bound to the main looper, so their messages are handled on the UI thread
   * whatever thread sends them.
   */
  private Handler toastHandler = new ToastHandler(this, Looper.getMainLooper());

  public Handler callbackHandler = new CallbackHandler(this, Looper.getMainLooper());

  public Handler loginCallbackHandler = new LoginCallbackHandler(this, Looper.getMainLooper());

  private Handler delayHandler = new DelayHandler(this, Looper.getMainLooper());

  /**
   * Reports -2001 to the listener synchronously, before Init returns; the heavy setup waits for
   * the first login in _init.
   */
  private MiCommplatform(Activity activity, MiAppInfo info, OnInitProcessListener listener) {
    mActivity = activity;
    sApplication = activity.getApplicationContext();

    mMainActivityName = activity.getClass().getName();
    appInfo = info;

    listener.finishInitProcess(-2001, "");
  }

  /**
   * 进行初始化操作
   *
   * @param activity 初始化的Activity
   * @param listener 初始化结果监听
   */
  @Keep
  public static void Init(Activity activity, MiAppInfo info, OnInitProcessListener listener) {
    if (!isSetApplication) {
      throw new RuntimeException(
          "Please call MiCommplatform.setApplication () in application onCreate() " +
              "FIRST and the Application parameter can not be null");
    }
    if (info == null) {
      throw new NullPointerException("MiAppInfo is Null");
    }
    Log.i("MiAppJointSDK", "Init called. AppId:" + info.getAppId());

    // Only the first call builds the instance and calls its listener; later calls just swap
    // appInfo and never call the listener they were given.
    if (sInstance == null) {
      synchronized (MiCommplatform.class) {
        if (sInstance == null) {
          sInstance = new MiCommplatform(activity, info, listener);
        }
      }
    } else {
      appInfo = info;
    }
  }

  /**
   * Called on each miLogin with a LoginAfterInitCallback. When init has already passed, it answers
   * -2001 at once, which starts realLogin. Otherwise it stores the listener in
   * mOnInitProcessListener, runs the setup below in order and ends by starting InitThread.
   */
  private void _init(Activity activity, MiAppInfo info, OnInitProcessListener mOnInitProcessListener) {
    if (!MiCommplatform.mInitNotPassed) {
      mOnInitProcessListener.finishInitProcess(-2001, "");
    } else {
      HyDJ.REMOTE_IP = "203.0.113.1";
      RunEnvironmentCheck.check(activity.getApplicationContext());
      sApplication = activity.getApplicationContext();
      ToastUtil.init(sApplication);
      this.mOnInitProcessListener = mOnInitProcessListener;
      StatReporter.init(sApplication, info);
      // Each optional component sits in its own try block so that one failure does not stop the
      // steps after it.
      try {
        DeviceConfig2.init(sApplication);
      } catch (Exception e) {
        Logger.error("MiAppJointSDK.MiCommplatform", e.getMessage());
      }

      SdkJarInfo sdk_info = new SdkJarInfo();
      sdk_info.setSdkVersion("SDK_APP_3.5.9");

      // 初始化通用统计信息类
      info.getAppId();
      GeneralStatInfo.init(sApplication);

      // Report init
      ReporterUtils.init(sApplication, info.getAppId());
      // Both reporter libraries are keyed by the same app id.
      com.xiaomi.hy.dj.report.ReporterUtils.init(sApplication, info.getAppId());
      ReportData.init((Application) sApplication, info);

      SDKAccountUtil.init(sApplication);

      // 初始化milink
      try {
        // Milink gets its client info from getMilinkAppInfo and device ids from
        // MiDeviceInfoProvider; failures are only printed.
        GlobalCompat.init((Application) sApplication, getMilinkAppInfo(),
            new MiDeviceInfoProvider(MiCommplatform.this));
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // 初始化milink配置
      try {
        // Loads milink settings from xiaomi.cfg in the app's files directory.
        File file = new File(sApplication.getFilesDir(), "xiaomi.cfg");
        ConfigFileLoader.load(sApplication, file);
      } catch (Throwable e) {
        e.printStackTrace();
      }

      PackgeInfoHelper.init(sApplication);

      try {
        ReportManager.Init(sApplication);
      } catch (Throwable t) {
        t.printStackTrace();
      }
      try {
        // 上报初始化成功
        StatReporter.trackEvent("nlogin_init");
        ReporterUtils.FastXmsdkReport(sApplication, 2020);
      } catch (Exception e) {
        e.printStackTrace();
      }


      // Queues REPORT on delayHandler to be handled 3000 ms later on the main thread.
      if (delayHandler != null) {
        delayHandler.sendMessageDelayed(delayHandler.obtainMessage(REPORT), 3000L);
      }

      Log.e("checksdkvc", "sdk vc:3.5.9_12467,build time:20230428165101," +
          "commitid1ba1cc5c4f8c37570bef35b9489a23e82ce5bb68");

      // 异步调用
      new InitThread(MiCommplatform.this, info, activity).start();
    }
  }

  /**
   * True only when the marker file .ThisIsJustForOpenMilinkLog exists in the app's files
   * directory.
   */
  private static boolean checkWhetherShowMilinkLog(Context context) {
    File file = new File(context.getFilesDir() + File.separator +
        ".ThisIsJustForOpenMilinkLog");
    return file.exists();
  }

  /**
   * 获取渠道号
   */
  public static String getChannel(Context context) {
    return DeviceConfig2.getChannel(context);
  }

  /**
   * 获取MiCommplatform的实例。
   */
  public static MiCommplatform getInstance() {
    // Reads the volatile field once so that the null check and the return see the same value;
    // throws until Init has run.
    MiCommplatform instance = sInstance;
    if (instance == null) {
      throw new IllegalStateException("Please call MiCommplatform.Init () in activity onCreate() " +
          "FIRST and the MiappInfo parameter can not be null");
    }
    return instance;
  }

  private static boolean isMilinkTestInDcfg() {
    // True when DcfgReader finds the value TRUE for MILINK_TEST.
    return DcfgReader.isValueEqual(sApplication, "MILINK_TEST",
        "TRUE");
  }

  /**
   * Builds the milink client info from DeviceConfig2 version data. For example, an empty
   * versionName with versionCode 0 gives name "0" and code 100, because the name falls back to the
   * code before the code is raised.
   */
  static public ClientAppInfo getMilinkAppInfo() {
    ClientAppInfo clientMiAppInfo;
    String versionName = DeviceConfig2.versionName;
    if (TextUtils.isEmpty(versionName)) {
      versionName = "" + DeviceConfig2.versionCode;
    }
    int versionCode = DeviceConfig2.versionCode;
    // versionCode为0时改为100
    if (versionCode == 0) {
      versionCode += 100;
    }

    ClientAppInfo.Builder builder = new ClientAppInfo.Builder(20002);
    builder.setAppName("misdk");
    builder.setPackageName("com.xiaomi.gamecenter.sdk.service");
    // SDKConfig.isTest picks the TEST channel with one server profile, otherwise RELEASE with
    // three; both use the same host name.
    if (SDKConfig.isTest) {
      builder.setReleaseChannel("TEST");
      ServerProfile[] profile = {new ServerProfile("203.0.113.2", 0, 1, 0)};
      AppIpConfig ipConfig = new AppIpConfig("sdk-gateway.example", profile);
      builder.setIPConfig(ipConfig);
    } else {
      builder.setReleaseChannel("RELEASE");
      ServerProfile[] profiles = new ServerProfile[3];
      profiles[0] = new ServerProfile("203.0.113.3", 0, 1, 0);
      profiles[1] = new ServerProfile("203.0.113.4", 0, 1, 0);
      profiles[2] = new ServerProfile("203.0.113.5", 0, 1, 0);

      AppIpConfig ipConfig = new AppIpConfig("sdk-gateway.example", profiles);
      builder.setIPConfig(ipConfig);
    }
    builder.setVersionName(versionName);
    builder.setVersionCode(versionCode);
    builder.setLinkMode(1);
    clientMiAppInfo = builder.build();

    Logger.info("MiAppJointSDK.MiCommplatform", "milink is " + clientMiAppInfo.getReleaseChannel());
    return clientMiAppInfo;
  }

  /**
   * 获取SDK的版本号
   */
  public static String getSdkVersion() {
    return "SDK_APP_3.5.9";
  }

  /**
   * miLogin 登录 - 小米帐号登录
   *
   * @param activity      调用登录的Activity
   * @param listener      登录结果监听
   * @param orientation   是否自动登录 1代表自动登录，2代表不自动登录
   * @param miAccountType 小米登录模式
   * @param extraParam    额外参数
   */
  @Keep
  public final void miLogin(Activity activity, OnLoginProcessListener listener, int orientation, String miAccountType,
      String extraParam) {

    // _init receives mActivity from Init while the activity argument goes only to the callback, so
    // the setup always runs against the first Init activity.
    Log.i("MiAppJointSDK", "miLogin called. miAccountType:" + miAccountType);

    // 再初始化
    MiCommplatform.this._init(mActivity, appInfo,
        new LoginAfterInitCallback(MiCommplatform.this, activity, listener, orientation,
            miAccountType, extraParam));
  }

  /**
   * 充值接口
   *
   * @param activity  - 调用充值的Activity
   * @param buyInfo   - 充值参数消息类
   * @param listener  - 充值完成后的监听实现
   * @param payParam  - 透传给支付流程的参数
   * @param extraInfo - 暂无作用
   * @return 返回码0为支付流程已触发或网络错误（结果通过listener回调），返回码-1为调用失败。
   */
  @Keep
  public final int miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener, String payParam,
      String extraInfo) {
    // Checks run in a fixed order. With no network, the listener gets -4000 and the call returns
    // 0. If a flow is already running, the listener gets -1001 and the call returns -1. If init
    // has not passed, the call returns -1 and -2002 is posted as a LOGIN_CALLBACK message rather
    // than sent to the pay listener. Only when all checks pass is mTouch set and the payment
    // started.
    Log.i("MiAppJointSDK", "miUniPay called.");
    // IAP 初始化
    IndependentPay.init(activity, appInfo.getAppId(), appInfo.getAppKey());

    // Paysdk初始化
    PaySDK.init(activity, appInfo.getAppId(), appInfo.getAppKey());
    // Stored before the checks, so it replaces the previous pay listener even when this call is
    // refused.
    this.mOnPayProcessListener = listener;
    if (!NetworkChecker.isConnected(activity)) {
      // 网络连接问题
      if (toastHandler != null) {
        toastHandler.sendEmptyMessage(1001);
      }
      listener.finishPayProcess(-4000, null);
      return 0;
    }

    if (mTouch) {
      // 上一个操作尚未结束
      listener.finishPayProcess(-1001, null);
      return -1;
    }

    if (mInitNotPassed) {
      if (loginCallbackHandler != null) {
        loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK, -2002, -1));
      }
      return -1;
    }

    // Set before the payment starts so that overlapping login, pay or subscribe calls are refused
    // with -1001.
    mTouch = true;
    SDKPaymentUtil.pay(activity, buyInfo, appInfo, payParam);
    return 0;
  }

  /**
   * 充值接口
   *
   * @param activity - 调用充值的Activity
   * @param buyInfo  - 充值参数消息类
   * @param listener - 充值完成后的监听实现
   * @return 返回码0为支付流程已触发或网络错误（结果通过listener回调），返回码-1为调用失败。
   */
  @Keep
  public final int miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
    // Same checks, result codes and return values as the five-argument miUniPay, but without
    // payParam.
    Log.i("MiAppJointSDK", "miUniPay called.");
    // IAP 初始化
    IndependentPay.init(activity, appInfo.getAppId(), appInfo.getAppKey());

    // Paysdk初始化
    PaySDK.init(activity, appInfo.getAppId(), appInfo.getAppKey());
    this.mOnPayProcessListener = listener;
    if (!NetworkChecker.isConnected(activity)) {
      // 网络连接问题
      if (toastHandler != null) {
        toastHandler.sendEmptyMessage(1001);
      }
      listener.finishPayProcess(-4000, null);
      return 0;
    }

    if (mTouch) {
      // 上一个操作尚未结束
      listener.finishPayProcess(-1001, null);
      return -1;
    }

    if (mInitNotPassed) {
      if (loginCallbackHandler != null) {
        loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK, -2002, -1));
      }
      return -1;
    }

    mTouch = true;
    SDKPaymentUtil.pay(activity, buyInfo, appInfo);
    return 0;
  }

  /**
   * Reached from LoginAfterInitCallback once init reports -2001. It records login-start statistics
   * and stores the listener. It then refuses with -1001 if a flow is running, -2002 if init has
   * not passed, or -3004 without appInfo, each sent as a LOGIN_CALLBACK message. Otherwise it
   * marks the SDK busy and hands off to SDKAccountUtil.login.
   */
  final void realLogin(Activity activity, OnLoginProcessListener listener, int orientation,
      String miAccountType, String accountParam, String extraParam) {
    Log.i("MiAppJointSDK", "realLogin called. miAccountType:" + miAccountType);

    StatReporter.beginTrace();
    // For example, "mi_sdk" gives mi, while any other value, null included, gives no_mi, since
    // equals is called on the literal.
    final String yylyMiLoginType = "mi_sdk".equals(miAccountType) ? "mi"
        : "no_mi";
    StatReporter.putCommonParam("yyly_login_type", yylyMiLoginType);

    // Orientation 2 gives no_auto; 1 or any other value gives auto.
    StatReporter
        .putCommonParam("login_mode", 2 == orientation ? "no_auto" : "auto");

    Map<String, Object> map = new HashMap<String, Object>();
    map.put("action_type", "login_start");
    StatReporter.getInstance().track("login", map);

    // Replaces the stored login listener even when the checks below refuse this call.
    mOnLoginProcessListener = listener;

    if (mTouch) {
      // 上一个操作尚未结束
      if (loginCallbackHandler != null) {
        loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK, -1001, -1));
      }
      return;
    } else if (mInitNotPassed) {
      if (loginCallbackHandler != null) {
        loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK, -2002, -1));
      }
      return;
    } else if (null == appInfo) {
      if (loginCallbackHandler != null) {
        loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK, -3004, -1));
      }
      return;
    }

    mTouch = true;

    // 初始化 ServiceToken
    ServiceToken.reset(AccountType.AccountType_App);
    ServiceToken.reset(AccountType.AccountType_MI);
    ReporterUtils.ChangeIndex();
    ReportData.resetSession();
    SDKAccountUtil.login(activity, orientation, miAccountType, extraParam,
        new MiAppEntry(appInfo));
  }

  public static void registerMilinkUrls(String urls){
    MiLinkCommand.registerUrls(urls);
  }

  public static void reportKeyPath(String xmsdk_key) {
    ReporterUtils.getInstance().xmsdkReportCp(xmsdk_key);
  }

  /**
   * 订阅接口
   *
   * @param activity 调用的Activity
   * @param buyInfo  - 充值参数消息类
   * @param listener - 充值完成后的监听实现
   * @return 返回码0, 订阅流程已触发或网络错误，结果在listener中进行回调。 返回码-1,
   * 订阅接口调用失败。
   */
  @Keep
  public final int miSubscribe(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
    // Same checks and codes as miUniPay, but only PaySDK is initialised and SDKSubscribeUtil
    // starts the flow.
    Log.i("MiAppJointSDK", "miSubscribe called.");
    // Paysdk初始化
    PaySDK.init(activity, appInfo.getAppId(), appInfo.getAppKey());
    this.mOnPayProcessListener = listener;
    if (!NetworkChecker.isConnected(activity)) {
      // 网络连接问题
      if (toastHandler != null) {
        toastHandler.sendEmptyMessage(1001);
      }
      listener.finishPayProcess(-4000, null); // 访问网络错误
      return 0;
    }

    if (mTouch) {
      // 上一个操作尚未结束
      listener.finishPayProcess(-1001, null);
      return -1;
    }

    if (mInitNotPassed) {
      if (loginCallbackHandler != null) {
        loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK, -2002, -1));
      }
      return -1;
    }

    mTouch = true;
    SDKSubscribeUtil.subscribe(activity, buyInfo, appInfo);
    return 0;
  }

  /**
   * 获取SDK所需上下文Application
   */
  public final Context getApplicationContext() {
    return sApplication;
  }

  /**
   * 生成CP订单号
   */
  public final String generateCpOrderId() {
    // Hashes the text of a random UUID, which gives a 25-character hex id from getMD5, or null if
    // MD5 is unavailable.
    String orderId = getMD5(UUID.randomUUID().toString().getBytes());
    return orderId;
  }

  /**
   * 计算MD5并截取其中一段十六进制字符
   */
  final String getMD5(byte[] bytes) {
    // Returns null for null input or when the platform has no MD5.
    if (bytes != null) {
      try {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(bytes);
        StringBuffer hexString = new StringBuffer();
        byte[] mByte = messageDigest.digest();
        for (int i = 0; i < mByte.length; i++) {
          int cint = mByte[i];
          if (cint < 0) {
            // Maps the signed byte into 0..255 before hex conversion; for example, -1 becomes 255.
            cint += 256;
          }
          if (cint < 25) {
            hexString.append("0");
          }
          hexString.append(Integer.toHexString(cint));
        }
        // Each of the 16 digest bytes adds at least two characters, so the text has at least 32
        // and indices 5 to 29 always exist, giving 25 characters.
        return hexString.toString().substring(5, 30);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * 获取登录信息，成功登陆后，返回登录账号信息实体对象，失败则返回null
   *
   * @return MiAccountInfo
   */
  public final MiAccountInfo getLoginInfo() {
    // Returns the stored account only when appInfo exists, its app id is non-empty, and both the
    // per-app ServiceToken and the TokenUtils token are present; otherwise it returns null.
    Log.i("MiAppJointSDK", "getLoginInfo called.");
    MiAppInfo ma_info = MiCommplatform.appInfo;
    if (ma_info == null) {
      return null;
    }
    String appId = ma_info.getAppId();
    if (!TextUtils.isEmpty(appId)) {
      ServiceToken st = ServiceToken.get(appId);
      com.xiaomi.hy.dj.model.ServiceToken hyst = TokenUtils.getToken();
      if (st == null || hyst == null) {
        return null;
      }
      if (sMiAccountInfo == null) {
        return null;
      }

      Log.i("MiAppJointSDK", "getLoginInfo not null.");
      return sMiAccountInfo;
    }
    return null;
  }

  /**
   * 获取用户帐户信息，如果未进行小米帐号授权登陆，则获取为空
   *
   * @return MiAccountInfo
   */
  public final MiAccountInfo getMiAccountInfo() {
    if (MiCommplatform.appInfo != null) {
      // Reads the account held on appInfo, not sMiAccountInfo.
      return MiCommplatform.appInfo.getAccount();
    } else {
      return null;
    }
  }

  /**
   * 获得游戏信息实体
   *
   * @return 游戏信息实体
   */
  public final MiAppInfo getMiAppInfo() {
    return MiCommplatform.appInfo;
  }

  /**
   * 获得 对话框的显示情况
   *
   * @return 默认为true 显示
   */
  public final boolean isAlertDialogDisplay() {
    return mAlertDialogDisplay;
  }

  /**
   * 获得 系统吐司是否显示的情况
   *
   * @return true 代表显示系统吐司 false 代表隐藏系统吐司
   */
  public final boolean isToastDisplay() {
    return mToastDisplay;
  }

  /**
   * 去除所有listener
   */
  public final void removeAllListener() {
    // Clears only the init and alert listeners; the pay and login listeners stay set.
    mOnInitProcessListener = null;
    mOnAlertListener = null;
  }

  /**
   * 设置对话框是否显示
   */
  public final void setAlertDialogDisplay(boolean showAlertDialog) {
    Log.i("MiAppJointSDK", "setAlertDialogDisplay called. showAlertDialog:" + showAlertDialog);
    mAlertDialogDisplay = showAlertDialog;
  }

  /**
   * 使用户能监听退出或者SDK的其他通知信息
   */
  public final void setOnAlertListener(OnAlertListener ls) {
    Log.i("MiAppJointSDK", "setOnAlertListener called.");
    mOnAlertListener = ls;
  }

  /**
   * 提供是否需要弹出toast的开关
   *
   * @param showToast 为true 则打开，默认为true。
   */
  public final void setToastDisplay(boolean showToast) {
    Log.i("MiAppJointSDK", "setToastDisplay called. showToast:" + showToast);
    mToastDisplay = showToast;
  }

  /**
   * 设置触屏
   */
  public final void setTouch(boolean touchable) {
    // Passing false is what lets the next login, pay or subscribe start after a flow has set
    // mTouch.
    mTouch = touchable;
  }


  public final void updateScreenOrientation(ScreenOrientation orientation) {
    // Needs Init to have set appInfo first.
    appInfo.setOrientation(orientation);
  }

  public static void setApplication(Application application) {
    // Init throws until this has stored true.
    isSetApplication = (SdkInitializer.init(application));
  }

  final void trackLoginFinish(int errorCode) {
    // Only -3007 sets the flag passed to trackResult, and only then is the uid of sMiAccountInfo
    // recorded as the user id; the trace begun in realLogin ends here.
    boolean isNoMiAccount = -3007 == errorCode;

    if (isNoMiAccount && sMiAccountInfo != null) {
      // 记录当前账号的uid
      StatReporter.getInstance().setUserId(sMiAccountInfo.getUid());
    }

    StatReporter.trackResult("login", "login_finish", isNoMiAccount,
        String.valueOf(errorCode));
    StatReporter.endTrace();
  }

}
