/*
 * Shows a bottom-anchored sheet that offers WeChat sign-in, a route to the other login screen, and
 * links to the terms and privacy pages. A WeChat tap needs the consent flag set; if it is not set,
 * a consent dialog sets it first. UMShareAPI then fetches the WeChat profile, authListener maps it
 * into ParamsInfos, and LoginManager logs in with this activity as its callback. Success and
 * failure both pass through handler, which shows any error and closes the screen. RxBus "refresh"
 * events can also close it while it is registered, from initView until onDestroy.
 */
package com.mibelix.input.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.dialog.AgreementChoice;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.manager.LoginManager;
import com.mibelix.input.network.bean.ParamsInfos;
import com.mibelix.input.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.data.RefreshEvent;

/**
 * 登录之前的预处理界面,比如微信登录,预先向微信请求用户信息,再登录到服务器.
 */

public class PreLoginActivity extends BaseActivity implements View.OnClickListener, LoginManager.LoginCallback{
    /**
     * Whether the user accepted the terms; it starts false for each new instance, so the first
     * WeChat tap shows the consent dialog unless the checkbox was ticked.
     */
    boolean agreed =false;
    ImageView choiceImage;
    @Override
    protected boolean shouldUseUnspecifiedOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prelogin;
    }

    @Override
    protected void initView() {
        // Bottom gravity, full width and content height make the window sit like a bottom sheet.
        this.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pairs with unregister in onDestroy; onRefresh only receives events between the two
        // calls.
        RxBus.get().register(this);
        findViewById(R.id.exitBtn).setOnClickListener(this);
        findViewById(R.id.sign_weixin_btn).setOnClickListener(this);
        findViewById(R.id.sign_other_btn).setOnClickListener(this);
        findViewById(R.id.user_statement).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        choiceImage =(ImageView)findViewById(R.id.m_choice_iv);
        choiceImage.setOnClickListener(this);
        // shareApi must be set here, because onClick and the consent dialog use it for every
        // WeChat request.
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
    }

    public static void start(Activity activity) {
        try {
            activity.startActivity(new Intent(activity, PreLoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.exitBtn){
            // Asks other "refresh" subscribers to reload user info before closing; this activity's
            // own onRefresh ignores the "userinfo" type.
            RxBus.get().post("refresh",new RefreshEvent("userinfo"));
            finish();
            overridePendingTransition(R.anim.exportclose, 0);
        }else if (v.getId()==R.id.sign_weixin_btn){

           if(!agreed){
		// Confirming both ticks the checkbox and starts the WeChat request, so one confirm is
		// enough to go on.
		AppDialogs.showPrivacyConsent(this, new AgreementChoice.OnConfirmListener<View>(){
		    @Override
		    public void onClick(AgreementChoice d, View v) {
			agreed=true;
			choiceImage.setImageResource(R.mipmap.icon_choice_blue);
			shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
			showLoading("登录中...");
		    }
		});
	    }else{
               shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
               showLoading("登录中...");
	    }
        }else if (v.getId()==R.id.sign_other_btn){
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }else if (v.getId()==R.id.m_choice_iv){
            // The flag and the icon change together, so the image always matches the current
            // consent state.
            if (agreed){
                agreed=false;
                choiceImage.setImageResource(R.mipmap.icon_unchoose);
            }else{
                agreed=true;
                choiceImage.setImageResource(R.mipmap.icon_choice_blue);
            }

        }else if (v.getId() == R.id.user_statement) {
            HelpActivity.start(this, "用户服务条款", Utils.getUserStatementUrl());
        }else if (v.getId() == R.id.privacy) {
            HelpActivity.start(this, getString(R.string.app_name)+"隐私政策",Utils.getPricacyUrl());
        }

    }

    private void loginWithInfos(ParamsInfos paramInfo){
        LoginManager.getInstance(this).loginWithParams(paramInfo, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate adds any content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the "登录中..." spinner if the screen closes while a login is still running.
        dismissLoading();
        RxBus.get().unregister(this);
    }

    @Override
    public void onSuccess() {
        // what 0 means success; handleMessage only shows a toast for 1 and finishes in both cases.
        Message message = new Message();
        message.what=0;
        handler.sendMessage(message);
        finishAndRemoveTask();
    }

    @Override
    public void onFailed(String msg) {
        // what 1 carries the error text in obj, which handleMessage adds to the failure toast.
        Message message = new Message();
        message.what=1;
        message.obj=msg;
        handler.sendMessage(message);
        finish();
    }


    @SuppressLint("HandlerLeak")
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                String errorMsg = (String)msg.obj;
                Toast.makeText(PreLoginActivity.this,"登录失败，请稍候重试:"+errorMsg,Toast.LENGTH_SHORT).show();
            }
            finish();

        }
    };

    UMShareAPI shareApi;
    UMAuthListener authListener =new UMAuthListener(){
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only WeChat results are handled; a completion from any other platform does nothing.
            if (share_media.getName().contains("wx")){
                ParamsInfos paramsInfo =new ParamsInfos();
                paramsInfo.authtype= "weixin";
                paramsInfo.authname= map.get("name");
                // The password is the unionid plus a fixed suffix, so one WeChat account always
                // produces the same credentials.
                paramsInfo.authpassword= map.get("unionid")+"oumi";
                paramsInfo.authunionid= map.get("unionid");
                paramsInfo.name=map.get("name");
                String gender =map.get("gender");
                // Any gender value other than "男" is sent as "f".
                if (gender.equals("男")){
                    paramsInfo.sex="m";
                }else{
                    paramsInfo.sex="f";
                }
                // Contact fields that WeChat does not supply are sent as empty strings.
                paramsInfo.qq="";
                paramsInfo.telephone="";
                paramsInfo.weixin="";
                paramsInfo.email="";
                paramsInfo.photo=map.get("iconurl");
                PreLoginActivity.this.loginWithInfos(paramsInfo);
            }
        }
        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            // A missing-app error gets a hint to install WeChat; every error still posts the hide
            // signal and closes the screen.
            if (throwable.getMessage().contains("没有安装应用")) {
                ToastUtils.showToast(PreLoginActivity.this, "请先安装微信！");
            }
            // Other subscribers drop their logging-in state on "hide_logining"; this activity's
            // own onRefresh also gets it and calls finish.
            RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
            finish();
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            RxBus.get().post("refresh", new RefreshEvent("hide_logining"));
            finish();

        }
    };

    /**
     * Closes the screen when a login completes elsewhere or a hide signal arrives; any other type,
     * such as "userinfo", is ignored.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        String msg = refreshEvent.type;
        if (msg.equals("login_complete")|| "hide_logining".equals(msg)) {
            finish();
        }
    }
}
