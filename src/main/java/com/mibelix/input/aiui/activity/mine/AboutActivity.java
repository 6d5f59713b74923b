/*
 * Builds the about screen. initView binds the views, sets the title and version label, shows the
 * publicity row for one channel value only, and calls bindClickListeners, which wires every row to
 * a handler. Most handlers open another activity, or HelpActivity with a page title and a URL.
 * Tapping the logo several times quickly shows the build channel in a toast, using the clickTimes
 * history. The static launchMarket and isPackageInstalled helpers back openAppMarket and
 * openMarketByChannel, which choose an app store by build channel and then by a fixed fallback
 * order.
 */
package com.mibelix.input.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mibelix.input.AppConstants;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.activity.personal.PersonalActivity;
import com.mibelix.input.manager.AppUpdater;
import com.mibelix.input.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {
    TextView titleText;
    TextView versionNumText;
    LinearLayout rootLayout;
    LinearLayout versionLayout;
    LinearLayout publicityLayout;
    /**
     * clickTimes holds the uptimes of the most recent clickLimit logo taps, oldest at index 0, so
     * its length is the number of taps that make up a burst.
     */
    final int clickLimit=3;
    long[]clickTimes=new long[clickLimit];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleText = findViewById(R.id.m_title_tv);
        versionNumText = findViewById(R.id.m_version_num_tv);
        versionLayout = findViewById(R.id.m_version_ll);
        publicityLayout = findViewById(R.id.m_publicity_ll);
        titleText.setText("关于我们");
        Utils.setStatusBar(this, rootLayout);
        String version = "版本号：" + Utils.getVersionName();
        versionNumText.setText(version);
        // Only a channel equal to this one value shows the publicity row; every other channel
        // hides it.
        if (AppConstants.appChannel.equals("oppo")){
            publicityLayout.setVisibility(View.VISIBLE);
        }else {
            publicityLayout.setVisibility(View.GONE);
        }
        bindClickListeners();
    }

    /**
     * Each id must exist in activity_about, otherwise findViewById returns null and
     * setOnClickListener throws a NullPointerException while the view is being set up.
     */
    public void bindClickListeners() {
        findViewById(R.id.logo).setOnClickListener(this::onLogoClick);
        findViewById(R.id.m_publicity_ll).setOnClickListener(this::openPublicity);
        findViewById(R.id.m_contact_ll).setOnClickListener(this::openContact);
        findViewById(R.id.m_personal_ll).setOnClickListener(this::openPersonal);
        findViewById(R.id.m_eva_ll).setOnClickListener(this::openEva);
        findViewById(R.id.m_privacy_ll).setOnClickListener(this::openPrivacy);
        findViewById(R.id.m_user_statement_ll).setOnClickListener(this::openUserStatement);
        findViewById(R.id.m_share_sdk_ll).setOnClickListener(this::showThirdPartySdk);
        findViewById(R.id.icp_tv).setOnClickListener(this::openIcp);
        findViewById(R.id.m_version_ll).setOnClickListener(this::checkUpdate);
    }
    private void showThirdPartySdk(View view){
        HelpActivity.start(this,"第三方SDK共享清单", "https://www.app.example/app/default/privacy/shareinfo.html");
    }

    private void openContact(View view){
        Intent intent = new Intent(AboutActivity.this, ContactActivity.class);
        startActivity(intent);
    }
    /**
     * A burst here is clickLimit (3) taps within 1000 ms of uptime.
     */
    private void onLogoClick(View view){
        checkClickBurst(clickLimit,1000L);
    }
    private void openEva(View view){
        Intent intent = new Intent(AboutActivity.this, EvaActivity.class);
        startActivity(intent);
    }
    private void openPersonal(View view){
        Intent intent = new Intent(AboutActivity.this, PersonalActivity.class);
        startActivity(intent);
    }
    /**
     * Each page is shown by HelpActivity from a title and a URL; the privacy and user terms URLs
     * come from Utils rather than literals.
     */
    private void openPrivacy(View view){
        HelpActivity.start(this,getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
    }
    private void openUserStatement(View view){
        HelpActivity.start(this,"用户服务条款", Utils.getUserStatementUrl());
    }
    private void openIcp(View view){
        HelpActivity.start(this,"ICP备案", "https://beian.miit.gov.cn/#");
    }
    private void openPublicity(View view){
        Intent intent = new Intent(AboutActivity.this, PublicityActivity.class);
        startActivity(intent);
    }
    /**
     * AppUpdater compares the server's version (ConfigManager) with this build and offers the
     * update, or says the app is up to date.
     */
    private void checkUpdate(View view){
        new AppUpdater(this).checkUpdate(2);
    }

    /**
     * The store packages are tried in this fixed order, and only the first installed one is asked
     * to open the detail page. If none is installed, nothing happens and the user gets no
     * feedback.
     */
    private void openAppMarket(){
        if (isPackageInstalled(this,"com.tencent.android.qqdownloader")){
            launchMarket(this, "com.mibelix.input", "com.tencent.android.qqdownloader");
        }else if (isPackageInstalled(this,"com.huawei.appmarket")){
            launchMarket(this, "com.mibelix.input", "com.huawei.appmarket");
        }else if (isPackageInstalled(this,"com.bbk.appstore")){
            launchMarket(this, "com.mibelix.input", "com.bbk.appstore");
        }else if (isPackageInstalled(this,"com.oppo.market")){
            launchMarket(this, "com.mibelix.input", "com.oppo.market");
        }else if (isPackageInstalled(this,"com.sec.android.app.samsungapps")){
            launchMarket(this, "com.mibelix.input", "com.sec.android.app.samsungapps");
        }else if (isPackageInstalled(this,"com.xiaomi.market")){
            launchMarket(this, "com.mibelix.input", "com.xiaomi.market");
        }else if (isPackageInstalled(this,"com.qihoo.appstore")){
            launchMarket(this, "com.mibelix.input", "com.qihoo.appstore");
        }else if (isPackageInstalled(this,"com.wandoujia.phoenix2")){
            launchMarket(this, "com.mibelix.input", "com.wandoujia.phoenix2");
        }else if (isPackageInstalled(this,"com.taobao.appcenter")){
            launchMarket(this, "com.mibelix.input", "com.taobao.appcenter");
        }else if (isPackageInstalled(this,"com.hiapk.marketpho")){
            launchMarket(this, "com.mibelix.input", "com.hiapk.marketpho");
        }else if (isPackageInstalled(this,"cn.goapk.market")){
            launchMarket(this, "com.mibelix.input", "cn.goapk.market");
        }else if (isPackageInstalled(this,"com.baidu.appsearch")){
            launchMarket(this, "com.mibelix.input", "com.baidu.appsearch");
        }
    }
    private void checkClickBurst(int counts,long duration){
        // Shifts the history left by one, dropping the oldest tap, so that the newest uptime can
        // be written into the last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        // Example with 3 slots and a 1000 ms window: taps at 5000, 5400 and 5900 give
        // [5000,5400,5900], and 5000 >= 5900-1000 fires. Taps at 5000, 5600 and 6200 give 5000 >=
        // 5200, which is false, so no toast.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - duration)){
            // Resetting to zeros means the next toast needs a fresh burst. The new length comes
            // from counts, which matches clickLimit because onLogoClick passes it.
            clickTimes=new long[counts];
            Toast.makeText(this, Utils.getAppChannel(),Toast.LENGTH_SHORT).show();
        }
    }
    public static void launchMarket(Context mContext,String appPkg,String marketPkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)){
                intent.setPackage(marketPkg);
            }
            // FLAG_ACTIVITY_NEW_TASK is required when the Context passed in is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the full installed-package list again on every call and searches it by name.
     * openAppMarket can therefore scan it up to twelve times in a row. The list covers only
     * packages this app is allowed to see under the platform's package visibility rules.
     */
    public static boolean isPackageInstalled(Context context, String packageName){
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从packageInfos中将包名逐一取出，压入packageNames中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packagename列表中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    // 优先打开当前渠道对应的应用市场，未安装时按默认顺序查找
    private void openMarketByChannel(){
        // Each recognised channel value is paired with one store. If that store is not installed,
        // the full fallback order in openAppMarket is used instead.
        if (AppConstants.appChannel.equals("baidu")){
            if (isPackageInstalled(this,"com.baidu.appsearch")){
                launchMarket(this, "com.mibelix.input", "com.baidu.appsearch");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("huawei")){
            if (isPackageInstalled(this,"com.huawei.appmarket")){
                launchMarket(this, "com.mibelix.input", "com.huawei.appmarket");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("oppo")){
            if (isPackageInstalled(this,"com.oppo.market")){
                launchMarket(this, "com.mibelix.input", "com.oppo.market");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("vivo")){
            if (isPackageInstalled(this,"com.bbk.appstore")){
                launchMarket(this, "com.mibelix.input", "com.bbk.appstore");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("xiaomi")){
            if (isPackageInstalled(this,"com.xiaomi.market")){
                launchMarket(this, "com.mibelix.input", "com.xiaomi.market");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("sanxing")){
            if (isPackageInstalled(this,"com.sec.android.app.samsungapps")){
                launchMarket(this, "com.mibelix.input", "com.sec.android.app.samsungapps");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("s360")){
            if (isPackageInstalled(this,"com.qihoo.appstore")){
                launchMarket(this, "com.mibelix.input", "com.qihoo.appstore");
            }else {
                openAppMarket();
            }
        }else if (AppConstants.appChannel.equals("yingyongbao")){
            if (isPackageInstalled(this,"com.tencent.android.qqdownloader")){
                launchMarket(this, "com.mibelix.input", "com.tencent.android.qqdownloader");
            }else {
                openAppMarket();
            }
        }else if (isPackageInstalled(this,"com.wandoujia.phoenix2")){
            launchMarket(this, "com.mibelix.input", "com.wandoujia.phoenix2");
        }else if (isPackageInstalled(this,"com.taobao.appcenter")){
            launchMarket(this, "com.mibelix.input", "com.taobao.appcenter");
        }else if (isPackageInstalled(this,"com.hiapk.marketpho")){
            launchMarket(this, "com.mibelix.input", "com.hiapk.marketpho");
        }else if (isPackageInstalled(this,"cn.goapk.market")){
            launchMarket(this, "com.mibelix.input", "cn.goapk.market");
        }else {
            openAppMarket();
        }
    }
}
