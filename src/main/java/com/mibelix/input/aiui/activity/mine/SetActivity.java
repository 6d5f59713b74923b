/*
 * Runs the account settings screen, where most actions depend on a minor-protection password kept
 * in shared preferences under "protectionMinors". initView finds the views, may show a blocking
 * notice, and then calls bindClickListeners, which wires the row handlers and the protection
 * switch. Reset, cache clearing and privacy withdrawal each read the stored password first. When
 * it is non-empty, they show the same notice instead of acting. The switch and the password dialog
 * work together through updateSwitch and the flag field, and onResume shows the logout and
 * unregister entries only while the user session is valid.
 */
package com.mibelix.input.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.king.view.splitedittext.SplitEditText;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.aiui.dialog.CommonTipsDialog;
import com.mibelix.input.aiui.dialog.AgreementChoice;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.mibelix.input.widget.SwitchButton;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.base.AnimStyles;
import app.callback.ItemClickListener;
import app.data.RefreshEvent;

import log.Logger;

public class SetActivity extends BaseActivity {

    GradientView logoutView;
    LinearLayout rootLayout;
    LinearLayout unregisterLayout;
    TextView titleView;
    SwitchButton protectionSwitch;


    /**
     * Fixed app-private directories used only by onResetClick, which wipes their contents during a
     * full reset.
     */
    public static final String SHARED_PREFS_PATH = "/data/data/com.mibelix.input/shared_prefs";
    public static final String DATABASE_PATH = "/data/data/com.mibelix.input/databases";
    public static final String CACHE_PATH = "/data/data/com.mibelix.input/cache";

    /**
     * Holds the privacy-withdrawal dialog; it is assigned only in onWithdrawPrivacyClick.
     */
    private CommonTipsDialog dialog;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        logoutView = findViewById(R.id.m_out_login_tv);
        unregisterLayout = findViewById(R.id.m_unregister_ll);
        protectionSwitch = findViewById(R.id.protectionMinorsSB);

        titleView.setText("账号设置");
        Utils.setStatusBar(this, rootLayout);

        // When the launching intent carries the string "1" under "key", the protection-mode notice
        // is shown as soon as the screen opens; both of its buttons only close it.
        Intent intent = getIntent();
        if (intent != null ) {
            String curVersion = intent.getStringExtra("key");
            if ("1".equals(curVersion)) {
                AppDialogs.showMessageWithListener(this, new CommonTipsDialog.OnTipsActionListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
            }
        }

        // This must run after protectionSwitch is found, because it calls updateSwitch on that
        // view.
        bindClickListeners();

    }


    /**
     * 退出登录
     */
    public void logout(boolean flag) {
        // Revokes the WeChat authorization, clears the local session and posts a "refresh" event
        // tagged "userinfo" so subscribers can update. The flag only controls whether the screen
        // closes afterwards.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UserInfo.getInstance().clearSession();
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        if (flag) finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from RxBus so it receives no events after it is destroyed.
        RxBus.get().unregister(this);
    }



    @Override
    protected void onResume() {
        super.onResume();

        // This is re-checked on every resume, so the entries are updated when the user comes back
        // from another screen after logging in or out.
        if (UserInfo.getInstance().isValid()) {
            unregisterLayout.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
        } else {
            unregisterLayout.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
        }

    }


    /**
     * 青少年密码
     */
    public void showPasswordDialog(Activity act,boolean isTurnOff) {
        String minorsPassword = (String) SPUtils.get("protectionMinors", "");
        AgreementChoice.DialogBuilder builder = new AgreementChoice.DialogBuilder<>(act);
        builder.setLayoutId(R.layout.dialog_password)
                .setGravity(Gravity.CENTER)
                .setStyle(AnimStyles.SCALE_ANIM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        SplitEditText splitEditText = (SplitEditText) builder.findViewById(R.id.splitEditText);
        TextView applyTv = (TextView) builder.findViewById(R.id.applyTv);
        // The apply button is shown only when setting a password. When turning protection off, a
        // completed entry is checked right away through onTextInputCompleted.
        if(!isTurnOff) {
            applyTv.setVisibility(View.VISIBLE);
        }else {
            applyTv.setVisibility(View.GONE);
        }
        splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(String Str) {

                // Only turn-off mode acts on a completed entry. On a mismatch the dialog stays
                // open and the switch is put back on, so the user can retry or close.
                if (isTurnOff) {
                    String passwordStr = splitEditText.getText().toString();
                    if (minorsPassword.equals(passwordStr)) {
                        SPUtils.remove("protectionMinors");
                        builder.dismiss();
                        showToastText("操作成功");
                        updateSwitch(false);
                    } else {
                        showToastText("操作失败");
                        updateSwitch(true);
                    }
                }

            }

            @Override
            public void onTextInputChanged(String str, int i) {

            }
        });
        builder.addOnClickListener(R.id.closeIv, (buider, view) -> {
                    if (buider != null) {
                        buider.dismiss();
                    }
                    // Closing sets the switch back to match whether a password is stored, undoing
                    // the toggle that opened the dialog. For example, if the user switched it on
                    // with no password saved, isEmpty is true and the switch returns to off.
                    updateSwitch(!StringUtil.isEmpty(minorsPassword));

                })
                .addOnClickListener(R.id.applyTv, (buider, view) -> {
                    if (buider != null) {
                        String passwordStr = splitEditText.getText().toString();
                        // Entries that are blank after trimming or shorter than 4 characters are
                        // rejected with a prompt, and the dialog stays open; for example "12"
                        // fails the length test.
                        if(StringUtil.isEmptyTrim(passwordStr) || passwordStr.length() < 4){
                            showToastText("请输入密码");
                            return;
                        }
                        if(!isTurnOff) {
                            Logger.debug("SetActivity", "splitEditText: password set");
                            // The password is stored exactly as typed, and its presence is what
                            // every other handler treats as protection being on.
                            SPUtils.put("protectionMinors", passwordStr);
                            showToastText("操作成功");
                            builder.dismiss();
                            updateSwitch(true);
                        }else {
                            // In this branch the dialog is dismissed whether or not the password
                            // matched, unlike the auto-check on completed input.
                            if(minorsPassword.equals(passwordStr)) {
                                SPUtils.remove("protectionMinors");
                                showToastText("操作成功");
                                updateSwitch(false);

                            }else {
                                showToastText("操作失败");
                                updateSwitch(true);
                            }
                            builder.dismiss();
                        }
                    }
                });
        builder.show();
    }

    // Set while the switch is changed from code so the change listener ignores it
    private boolean flag=false;
    /**
     * This relies on the change listener running during setChecked, while flag is still true; flag
     * is cleared only after the call returns.
     */
    private void updateSwitch(boolean isChecked) {
        flag = true;
        protectionSwitch.setChecked(isChecked);
        protectionSwitch.invalidate();
        protectionSwitch.requestFocus();
        flag = false;
    }



    public void bindClickListeners() {
        findViewById(R.id.m_reset_ll).setOnClickListener(view -> onResetClick(view));
        findViewById(R.id.m_clear_ll).setOnClickListener(view -> onClearCacheClick(view));
        findViewById(R.id.m_unregister_ll).setOnClickListener(view -> onUnregisterClick(view));
        findViewById(R.id.m_out_login_tv).setOnClickListener(view -> onLogoutClick(view));
        findViewById(R.id.withdraw_privacy_ll).setOnClickListener(view -> onWithdrawPrivacyClick(view));
        findViewById(R.id.aliSubscribe).setOnClickListener(view->onAliSubscribeClick(view));

        // The switch gets its first state from the stored password before the change listener is
        // attached.
        String psw = (String) SPUtils.get("protectionMinors", "");
        updateSwitch(!StringUtil.isEmpty(psw));
        protectionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug("SetActivity", "isChecked:"+isChecked);
                if(!flag) {
                    // The dialog mode is the opposite of the new state: switching on (isChecked
                    // true) opens it in set mode, and switching off opens it in verify mode.
                    showPasswordDialog(SetActivity.this,!isChecked);
                }
            }
        });


    }

    private void onAliSubscribeClick(View view) {
        Intent intent = new Intent(SetActivity.this,AliSubscribeVBActivity.class);
        startActivity(intent);
    }

    private void onWithdrawPrivacyClick(View view) {
        //青少年模式
        String minorsPassword = (String) SPUtils.get("protectionMinors", "");
        // An empty password means protection is off, so withdrawal is allowed; otherwise only the
        // notice is shown.
        if (StringUtil.isEmpty(minorsPassword)) {
            dialog = AppDialogs.showTipsDialog(this, "撤回隐私政策授权", "如您撤回隐私政策授权，将无法体验APP的全部功能", "确认撤回", "我再想想",
                    new CommonTipsDialog.OnTipsActionListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming removes the "version" preference, opens LoginActivity
                            // with key set to true, and then logs out and closes this screen 500
                            // ms later.
                            SPUtils.remove("version");
                            Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                            intent.putExtra("key", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                            postDelayed(() -> logout(true), 500L);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            AppDialogs.showMessageWithListener(this, new CommonTipsDialog.OnTipsActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
        }
    }


    private void onLogoutClick(View view) {
        logout(true);
    }

    private void onUnregisterClick(View view) {
        UnregisterActivity.start(this);
    }

    private void onClearCacheClick(View view) {

        String minorsPassword = (String) SPUtils.get("protectionMinors", "");
        if (StringUtil.isEmpty(minorsPassword)) {
            AppDialogs.showTipsDialog(this, "温馨提示", "是否要清除缓存？", "清除", "取消", new CommonTipsDialog.OnTipsActionListener() {
                @Override
                public void onConfirm() {
                    // This clears the contents of the config, music and image directories. The
                    // success toast is shown without checking what the deletions returned.
                    FileUtil.delAllFile(CommonConfig.getConfPath());
                    FileUtil.delAllFile(CommonConfig.getMusicPath());
                    FileUtil.delAllFile(CommonConfig.getImagePath());
                    ToastUtils.showToast(SetActivity.this,"清除缓存成功!");
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            AppDialogs.showMessageWithListener(this, new CommonTipsDialog.OnTipsActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
        }
    }

    private void onResetClick(View view) {
        String minorsPassword = (String) SPUtils.get("protectionMinors", "");
        if (StringUtil.isEmpty(minorsPassword)) {
            Utils.showTip(this, "您是否要对应用进行重置？", "取消", "重置", new ItemClickListener() {
                @Override
                public void onItemsClick(int item) {
                    // The options are given as cancel first and reset second, and only index 1
                    // goes ahead with the reset.
                    if (item == 1) {
                        // Passes false because the app is restarted below, so this screen does not
                        // need to finish itself.
                        logout(false);
                        Logger.debug("SetActivity", CommonConfig.getRootPath());
                        Logger.debug("SetActivity", CACHE_PATH);
                        Logger.debug("SetActivity", DATABASE_PATH);
                        Logger.debug("SetActivity", SHARED_PREFS_PATH);

                        // These deletions include the shared_prefs directory, which also removes
                        // the stored protection password along with the other settings before the
                        // restart.
                        FileUtil.delAllFile(CommonConfig.getRootPath());
                        FileUtil.delAllFile(CACHE_PATH);
                        FileUtil.delAllFile(DATABASE_PATH);
                        FileUtil.delAllFile(SHARED_PREFS_PATH);

                        BaseApplication.getInstance().restartApp();
                    }
                }
            });
        } else {
            AppDialogs.showMessageWithListener(this, new CommonTipsDialog.OnTipsActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
        }
    }

}
