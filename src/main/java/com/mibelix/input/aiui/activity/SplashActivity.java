/*
 * Runs the launch screen: it decides whether the privacy agreement must be shown, then initialises
 * SDKs and remote config and forwards to the guide or main screen. A stored version code is
 * compared with the current one. A match goes straight to setupViews; otherwise the privacy dialog
 * is shown and the answer arrives as an RxBus "refresh" event, like those StatementActivity posts.
 * Agreement stores the version and runs setupViews, while refusal shows a statement dialog with
 * its own agree and exit buttons. Navigation and help-page requests all pass through one handler,
 * whose queue is cleared on destroy.
 */
package com.mibelix.input.aiui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.input.AppConfig;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.GuideSexActivity;
import com.mibelix.input.aiui.activity.mine.HelpActivity;
import com.mibelix.input.aiui.dialog.PrivacyDialog;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.TokenManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.umeng.commonsdk.UMConfigure;

import app.data.RefreshEvent;

/**
 * Desc:启动页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * MSG_GO_NEXT moves on to the next screen. MSG_SHOW_HELP opens a help page, taking its title
     * choice from arg1 and its URL from obj. MSG_SHOW_STATEMENT shows the statement dialog.
     */
    private static final int MSG_GO_NEXT = 0x01;
    private static final int MSG_SHOW_HELP = 0x02;
    private static final int MSG_SHOW_STATEMENT = 0x07d0;
    /**
     * Preference key for the version code under which the user last agreed; it reads as 0 when
     * never stored.
     */
    public static final String VERSION_KEY = "version";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Returning false from the callback lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_NEXT:
                    navigateNext();
                    break;
                case MSG_SHOW_HELP:
                    // arg1 of 1 comes from the user-agreement span and selects the terms title;
                    // any other value shows the privacy-policy title.
                    if (msg.arg1 == 1)
                        HelpActivity.start(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    else
                        HelpActivity.start(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    break;
                case MSG_SHOW_STATEMENT:
                    showStatementDialog();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        // Registering here lets onRefresh receive the agreement result; the registration is
        // removed in onDestroy.
        RxBus.get().register(this);
        //保存的版本号与当前版本不同时才会弹协议
        int version = (int) SPUtils.get(VERSION_KEY, 0);
        if (version == Utils.getVersionCode())
            setupViews();
        else
            showPrivacyDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Drops a pending delayed MSG_GO_NEXT so navigation cannot start after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String tag = event.type;
        // The event types handled are "agree_xieyi" and "refuse_xieyi", the values
        // StatementActivity posts. Any other type is ignored.
        if (tag.equals("agree_xieyi")) {
            //授权
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            setupViews();
        } else if (tag.equals("refuse_xieyi")) {
            //拒绝
            UMConfigure.submitPolicyGrantResult(this, false);
            // Refusal records that permission was not granted and reports it to UMConfigure before
            // the statement dialog is queued.
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }
    }

    private void setupViews() {
        // Every agreement path ends here, so consent is recorded before the SDKs start.
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSDK();
        // Token refresh and device setup wait for the remote config callback, so navigation is
        // only queued after config has finished.
        ConfigManager.getInstance().fetchRemoteConfig(new ConfigManager.FinishListener() {
            @Override
            public void finish() {
                TokenManager.getInstance().startAutoRefresh();
                initDeviceInfo();
            }
        });
    }

    private void initDeviceInfo() {

        if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
            BaseApplication.getInstance().initTrackingSdk();
        }

        // Uses the stored user's device id when the user info is valid, and otherwise the id from
        // Utils.
        BaseApplication.setDeviceId(UserInfo.getInstance().isValid() ? UserInfo.getInstance().deviceId : Utils.getDeviceId());
        // Navigation waits 1500 ms so the splash stays visible. The message is cancelled if the
        // activity is destroyed first.
        handler.sendEmptyMessageDelayed(MSG_GO_NEXT, 1500);
    }

    private void navigateNext() {
        // Clears other queued messages, so a second MSG_GO_NEXT or a pending help request does not
        // run after the switch.
        handler.removeCallbacksAndMessages(null);
        // An empty "GUIDE" preference sends the user to the gender guide first; otherwise they go
        // straight to the main screen. Either way the splash finishes, so back does not return to
        // it.
        if (StringUtil.isEmpty((String) SPUtils.get("GUIDE", ""))) {
            startActivity(new Intent(this, GuideSexActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void showPrivacyDialog() {
        Dialog privacyDialog = new PrivacyDialog(this);
        // Outside touches cannot dismiss the dialog, so the user must answer through it.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
    }

    private void showStatementDialog() {
        final Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        dialog.show();
        // Not cancelable, so back cannot close the dialog without a choice.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_statement);
        String text = "感谢您使用" + getString(R.string.app_name) + "软件，在使用我们的软件前请您仔细阅读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，请同意我们的协议。";
        TextView textView = dialog.findViewById(R.id.content);
        SpannableString spanableInfo = new SpannableString(text);
        // Each occurrence of the six-character title, brackets included, gets a span. Searching
        // again from start+1 finds later occurrences, and -1 ends the loop; in this text each
        // title appears once.
        int agreementStart = text.indexOf("《用户协议》");
        while (agreementStart != -1) {
            spanableInfo.setSpan(new UrlSpan(this, 1, Utils.getUserStatementUrl()), agreementStart, agreementStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementStart = text.indexOf("《用户协议》", agreementStart + 1);
        }
        int privacyStart = text.indexOf("《隐私政策》");
        while (privacyStart != -1) {
            spanableInfo.setSpan(new UrlSpan(this, 2, Utils.getPricacyUrl()), privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyStart = text.indexOf("《隐私政策》", privacyStart + 1);
        }
        textView.setText(spanableInfo);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing here works like the agree event: it stores the version code and
                // continues startup.
                SPUtils.put(VERSION_KEY, Utils.getVersionCode());
                setupViews();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining ends the process.
                System.exit(0);
                dialog.dismiss();
            }
        });
    }

    /**
     * Link span that routes clicks through the handler as MSG_SHOW_HELP instead of opening the
     * page itself; type picks the page title.
     */
    private class UrlSpan extends ClickableSpan {

        private String url;
        private Context context;
        int type;

        public UrlSpan(SplashActivity mainActivity, int type, String text) {
            this.context = mainActivity;
            this.url = text;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Message msg = handler.obtainMessage(MSG_SHOW_HELP);
            msg.obj = url;
            msg.arg1 = type;
            msg.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link blue with no underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }
}
