/*
 * Shows an account-unregister web page in a WebView and, once the user confirms in a tip dialog,
 * sends the stored auth fields of the UserInfo singleton to ChatApi. initView sets up the WebView
 * and loads the page, then binds the click listeners. The API callbacks only post a message code
 * to the Handler, and the UI work happens there. On success the Handler wipes local files, user
 * fields and VIP settings, broadcasts a refresh and closes. On failure it re-enables the confirm
 * button and shows an error dialog.
 */
package com.mibelix.input.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.ProgressWheel;
import com.mibelix.input.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.data.RefreshEvent;
import app.callback.ItemClickListener;
import app.callback.TextCallback;

public class UnregisterActivity extends BaseActivity {

    /**
     * Message codes that the request callbacks send to the Handler, which picks the branch with
     * message.what.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;

    LinearLayout rootLayout;
    TextView titleView;
    WebView webView;
    private ProgressWheel progressWheel;
    private RelativeLayout loadingLayout;
    private boolean is_unregistering = false;

    /**
     * Created during activity construction, so it is bound to the main looper, and the branches
     * below run on the UI thread whatever thread the callbacks use. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SUCCESS:
                    Toast.makeText(UnregisterActivity.this, "注销成功！", Toast.LENGTH_LONG).show();
                    clearAccountData();
                    break;

                case MSG_FAILURE:
                    // The button is made clickable again so the user can retry after the error
                    // dialog.
                    findViewById(R.id.confirm).setClickable(true);
                    AppDialogs.showSimpleMessage(UnregisterActivity.this, "认证出错，请退出后重新登录，然后再试一次， 或者您也可以联系客服进行删除！");
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        webView = findViewById(R.id.webView1);
        loadingLayout = findViewById(R.id.loading_layout);

        titleView.setText("注销账号");
        Utils.setStatusBar(this, rootLayout);

        webView = findViewById(R.id.webView1);
        // Cache, form data, history and all WebStorage data are cleared before loading, so the
        // page starts with no state left from earlier visits.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        webView.getSettings().setJavaScriptEnabled(true);
        progressWheel = findViewById(R.id.progress_wheel);
        progressWheel.setBarWidth(Utils.dip2px(UnregisterActivity.this, 1.5f));

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress 100 hides the loading overlay. Any other value shows it, and the
                // visibility check avoids setting it again when it is already visible.
                if (100 == progress) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    if (loadingLayout.getVisibility() != View.VISIBLE)
                        loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //防止加载网页时调起系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps navigation inside this WebView. Links
                // starting with "http" (this also covers https) load here, and any other scheme is
                // dropped without loading.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.loadUrl("https://www.appservice.example/newapp/account_unregister.html");

        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Any exception from startActivity is caught and only printed, so the caller gets no signal
     * that the screen failed to open.
     */
    public static void start(Activity activity) {
        try {
            Intent intent = new Intent(activity, UnregisterActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindClickListeners() {
        findViewById(R.id.m_back_iv).setOnClickListener(m_back_iv -> {
            // Back first steps through the WebView's history and closes the activity only when
            // there is no page to return to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else
                this.finish();
        });

        findViewById(R.id.confirm).setOnClickListener(c -> {
            // The button is disabled while the confirmation dialog is open, so repeated taps
            // cannot stack dialogs.
            findViewById(R.id.confirm).setClickable(false);
            Utils.showTip(this, "是否要注销您的账号", "取消", "注销", new ItemClickListener() {
                @Override
                public void onItemsClick(int which) {

                    // Only choice index 1 sends the request; any other index just closes the
                    // prompt.
                    if (which == 1) {
                        requestUnregister();
                    }

                    // The button is re-enabled right after the choice, whichever option was picked
                    // and before the request finishes.
                    findViewById(R.id.confirm).setClickable(true);

                }
            });
        });
    }

    private void requestUnregister() {

        // The four auth fields are read from UserInfo at click time and serialised with Gson under
        // command "1037". Gson leaves out null map values by default, so a null field is absent
        // from the JSON.
        Map<String, String> map = new HashMap<>();
        map.put("authtype", UserInfo.getInstance().authType);
        map.put("authname", UserInfo.getInstance().authName);
        map.put("authpassword", UserInfo.getInstance().authPassword);
        map.put("authunionid", UserInfo.getInstance().authUnionid);

        ChatApi.sendChatApi(this, "1037", new Gson().toJson(map), new TextCallback() {
            @Override
            public void onFailed(String msg) {
                messageHandler().sendEmptyMessage(MSG_FAILURE);
            }

            @Override
            public void onSuccess(String msg) {
                messageHandler().sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }

    private Handler messageHandler() {
        return handler;
    }

    /**
     * Revokes the WEIXIN authorisation and deletes the contents of the app root path and of the
     * package's cache, databases and shared_prefs directories. It then resets the UserInfo fields:
     * strings become "", sex becomes 2, netCoins becomes 0 and musicIds becomes an empty list.
     */
    public void clearAccountData() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile("/data/data/com.mibelix.input/cache");
        FileUtil.delAllFile("/data/data/com.mibelix.input/databases");
        FileUtil.delAllFile("/data/data/com.mibelix.input/shared_prefs");

        UserInfo.getInstance().name = "";
        UserInfo.getInstance().email = "";
        UserInfo.getInstance().sex = 2;
        UserInfo.getInstance().qq = "";
        UserInfo.getInstance().telephone = "";
        UserInfo.getInstance().weixin = "";
        UserInfo.getInstance().photo = "";
        UserInfo.getInstance().netCoins = 0;
        UserInfo.getInstance().authName = "";
        UserInfo.getInstance().authPassword = "";
        UserInfo.getInstance().province = "";
        UserInfo.getInstance().city = "";
        UserInfo.getInstance().area = "";
        UserInfo.getInstance().serverUpdateIndex = "";
        UserInfo.getInstance().authPassword = "";
        UserInfo.getInstance().authUnionid = "";
        UserInfo.getInstance().userId = "";
        UserInfo.getInstance().sessionId = "";
        UserInfo.getInstance().musicIds = new ArrayList<>();
        UserInfo.getInstance().serverUpdateIndex = "";

        // VIP state is reset to an empty end time and status "-1" before UserInfo is saved.
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        // Saving comes after all the resets, so the cleared values are the ones that get
        // persisted.
        UserInfo.getInstance().save();

        // Subscribers to the "refresh" tag get a "userinfo" event so they can redraw for the
        // signed-out state before this screen finishes.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));

        this.finish();
    }

}
