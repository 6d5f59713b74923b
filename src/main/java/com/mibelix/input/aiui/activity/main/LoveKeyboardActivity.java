/*
 * Guides the user through three setup steps for the app's own input method: enable it in the
 * system keyboard settings, grant overlay permission so a floating ball can be shown, then switch
 * to it through a picker. refreshStepView reads the system state and picks the one step whose
 * button is selected, clickable and animated, plus its GIF. It runs from initView and again in
 * every onResume, so coming back from a settings screen moves the user to the right step. A
 * receiver that is live between onStart and onStop, and onResume itself, both open
 * EmotionalMentorChatActivity and finish once the current input method is imeComponentName. The
 * first two buttons check login before acting.
 */
package com.mibelix.input.aiui.activity.main;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.Utils;

import java.util.List;

public class LoveKeyboardActivity extends BaseActivity {

    //监听输入法切换广播接收器
    private BroadcastReceiver inputMethodChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_INPUT_METHOD_CHANGED.equals(intent.getAction())) {
                // 切到主线程处理跳转
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both checks compare the current input method ID with imeComponentName;
                        // when it matches, the chat screen is opened and this activity finishes,
                        // so Back does not return to the setup steps.
                        boolean isSelf = isCurrentInputMethodSelf();
                        if (isSelf) {
                            String inputMethodId = getCurrentInputMethodId(LoveKeyboardActivity.this);
                            if (inputMethodId != null && inputMethodId.equals(imeComponentName)) {
                                // 当用户切换到AI恋爱键盘时
                                Intent chat2Intement = new Intent();
                                chat2Intement.setClass(LoveKeyboardActivity.this, EmotionalMentorChatActivity.class);
                                // Same extra and value as the jump in onResume, so the chat screen
                                // is opened the same way from both paths.
                                chat2Intement.putExtra("TITLE","体验键盘");
                                startActivity(chat2Intement);
                                finish();
                            } else {
                                // 当是别的键盘或未知键盘时，让用户选择输入法
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showInputMethodPicker();
                            }
                        }
                    }
                });

            }
        }
    };

    /**
     * Request code shared by the primary and the fallback overlay-settings intents, and matched in
     * onActivityResult.
     */
    private static final int OVERLAY_REQUEST_CODE = 1234;
    LinearLayout rootLayout;
    LinearLayout buttonBox;
    FrameLayout goSettingsButton;
    FrameLayout selectKeyboardButton;
    FrameLayout selectKeyboard2Button;
    ImageView gifImageView;
    TextView titleText;
    TextView step2Text;
    TextView stepText;

    /**
     * Created lazily by Utils.setAnimation for the current step's button and kept so a later
     * refresh can stop it once the step changes.
     */
    AnimatorSet goSettingsAnimator;
    AnimatorSet selectKeyboardAnimator;
    AnimatorSet selectKeyboard2Animator;
    /**
     * Compared by exact string equality with InputMethodInfo.getId() and with the result of
     * getCurrentInputMethodId, so it must match the package/.Class form that the system reports
     * for this service.
     */
    private final String imeComponentName = "com.mibelix.input/.lovekeyboard.MyInputMethodService";


    /**
     * Step one. A user who is not logged in is sent to login, and the settings screen is not
     * opened.
     */
    private void checkLoginThenOpenKeyboardSettings(View btn) {
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(this);
            return;
        }

        openVirtualKeyboardSettings();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the picker activity in its own task, and EXCLUDE_FROM_RECENTS
     * keeps that task out of the recent-apps list.
     */
    private void openInputMethodPickerActivity(View btn) {
        Intent intent = new Intent(BaseApplication.appContext, ShowInputMethodPickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * Step two. It has the same login gate as step one, and requestOverlayPermission adds its own
     * check that the input method is enabled.
     */
    private void checkLoginThenRequestOverlay(View btn) {
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        requestOverlayPermission();
    }

    // 重置动画到初始状态
    private void resetAnimation(AnimatorSet animator, View button) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();      // 同步结束
            animator.cancel();
        }
        if (button != null) {
            button.clearAnimation();
        }
    }

    /**
     * Derives the step from system state. If the IME is not enabled, step one. If it is enabled
     * but overlay permission or the float window is missing, step two. If it is enabled,
     * permission is granted and FloatWindow.get() is non-null, step three. Each branch selects and
     * enables exactly one button and disables the other two.
     */
    private void refreshStepView() {
        boolean enabled = isInputMethodEnabled(this, imeComponentName);
        if (!enabled) {
            //第一步：在「输入法管理」中找到「AI恋爱输入法」并启用
            stepText.setText("在「输入法管理」中找到「AI恋爱输入法」并启用");
            selectKeyboardButton.setSelected(false);
            selectKeyboard2Button.setSelected(false);
            goSettingsButton.setSelected(true);

            goSettingsButton.setClickable(true);
            selectKeyboardButton.setClickable(false);
            selectKeyboard2Button.setClickable(false);

            Glide.with(this).asGif().load(R.mipmap.gif_open_keyboard_1).into(gifImageView);

            // Reset only stops a running animator. It does not null the field, so a later call to
            // this branch reuses the existing object and does not create a new one.
            if (goSettingsAnimator == null) {
                goSettingsAnimator = Utils.setAnimation(goSettingsButton);
            }
            resetAnimation(selectKeyboardAnimator, selectKeyboardButton);
            resetAnimation(selectKeyboard2Animator, selectKeyboard2Button);
        } else {
            // Permission alone is not enough. If it is granted but FloatWindow.get() returns null,
            // the user stays on step two and can press the overlay button again.
            if (Settings.canDrawOverlays(this) && com.yhao.floatwindow.FloatWindow.get() != null) {
                stepText.setText("第三步：在「输入法管理」中找到「AI恋爱输入法」并切换");
                selectKeyboardButton.setSelected(false);
                selectKeyboard2Button.setSelected(true);
                goSettingsButton.setSelected(false);

                goSettingsButton.setClickable(false);
                selectKeyboardButton.setClickable(false);
                selectKeyboard2Button.setClickable(true);

                Glide.with(this).asGif().load(R.mipmap.gif_open_keyboard_2).into(gifImageView);
                // 确保其它按钮的动画已经停止，避免互相影响
                resetAnimation(goSettingsAnimator, goSettingsButton);
                resetAnimation(selectKeyboardAnimator, selectKeyboardButton);
                // 再启动当前按钮的动画
                if (selectKeyboard2Animator == null) {
                    selectKeyboard2Animator = Utils.setAnimation(selectKeyboard2Button);
                }
            } else {
                stepText.setText("第二步：开启「AI恋爱输入法」悬浮球");
                selectKeyboardButton.setSelected(true);
                selectKeyboard2Button.setSelected(false);
                goSettingsButton.setSelected(false);
                goSettingsButton.setClickable(false);
                selectKeyboardButton.setClickable(true);
                selectKeyboard2Button.setClickable(false);


                Glide.with(this).asGif().load(R.mipmap.gif_open_keyboard_2).into(gifImageView);
                /*
                先停止其它两个按钮的动画
                再启动当前按钮的动画
                 */
                resetAnimation(goSettingsAnimator, goSettingsButton);
                resetAnimation(selectKeyboard2Animator, selectKeyboard2Button);

                if (selectKeyboardAnimator == null) {
                    selectKeyboardAnimator = Utils.setAnimation(selectKeyboardButton);
                }
            }
        }
    }


    /**
     * Showing the ball is delegated to the application object, so it is not tied to this activity.
     */
    protected void startFloatingBall() {
        BaseApplication.getInstance().showFloatKeyboard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_keyboard;
    }

    /**
     * 判断当前输入法是否是当前应用的输入法
     *
     * @return true 表示当前输入法是当前应用的输入法，false 表示不是
     */
    public boolean isCurrentInputMethodSelf() {
        String currId = getCurrentInputMethodId(this);
        if (currId == null) return false;
        return currId.equals(imeComponentName);
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.m_root_ll);
        buttonBox = findViewById(R.id.btn_box);

        goSettingsButton = findViewById(R.id.btn_go_settings);
        selectKeyboardButton = findViewById(R.id.btn_select_keyboard);
        selectKeyboard2Button = findViewById(R.id.btn_select_keyboard2);

        gifImageView = findViewById(R.id.gif_iv);
        titleText = findViewById(R.id.title_tv);
        step2Text = findViewById(R.id.step2_tv);
        stepText = findViewById(R.id.step_tv);


        Utils.setStatusBar(this, rootLayout);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
        });

        // The order matters. setOnClickListener makes each view clickable again, and the following
        // refreshStepView then turns off the buttons that are not current.
        bindButtonClicks();

        refreshStepView();
    }

    /**
     * Scans the enabled input methods linearly for an exact ID match. An empty ID or a missing
     * InputMethodManager returns false, not an error.
     */
    public boolean isInputMethodEnabled(Context context, String imeId) {
        if (TextUtils.isEmpty(imeId)) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return false;
        List<InputMethodInfo> enabledList = imm.getEnabledInputMethodList();

        for (InputMethodInfo info : enabledList) {
            if (imeId.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used. The permission is checked directly, so a user who backs out
        // without granting it gets no change here, and onResume's refresh keeps them on step two.
        if (requestCode == OVERLAY_REQUEST_CODE && Settings.canDrawOverlays(this)) {
            // 用户返回了，悬浮窗权限已开启
            titleText.setVisibility(View.INVISIBLE);
            stepText.setVisibility(View.GONE);
            step2Text.setVisibility(View.VISIBLE);

            startFloatingBall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop normally unregisters the receiver first, so this call usually throws, and the
        // exception is caught.
        if (inputMethodChangedReceiver != null) {
            try {
                unregisterReceiver(inputMethodChangedReceiver);
            } catch (IllegalArgumentException e) {
                // 已经反注册过，忽略
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The step view is refreshed on every return to the foreground because the user may have
        // changed settings while away.
        refreshStepView();

        if (Settings.canDrawOverlays(this)) {
            if (isInputMethodEnabled(this, imeComponentName)) {
                titleText.setVisibility(View.INVISIBLE);
                stepText.setVisibility(View.GONE);
                step2Text.setVisibility(View.VISIBLE);
                // Replaces the GIF that refreshStepView just loaded with the final-step animation
                // whenever permission is granted and the IME is enabled.
                Glide.with(this).asGif().load(R.mipmap.gif_open_keyboard_3).into(gifImageView);

                //实际判断一下是不是AI键盘
                String currInputMethod = getCurrentInputMethodId(this);
                if (currInputMethod != null && currInputMethod.equals(imeComponentName)) {
                    // 当用户正在使用体验输入法时自动跳转到聊天界面
                    Intent chat2Intement = new Intent();
                    chat2Intement.setClass(LoveKeyboardActivity.this, EmotionalMentorChatActivity.class);
                    chat2Intement.putExtra("TITLE","体验键盘");
                    startActivity(chat2Intement);
                    finish();
                }

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Paired with the unregister in onStop, and this pairing is what keeps the receiver from
        // being registered twice.
        registerReceiver(inputMethodChangedReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (inputMethodChangedReceiver != null) {
            unregisterReceiver(inputMethodChangedReceiver);
        }
    }


    /**
     * The IME must be enabled first; otherwise a toast is shown and nothing else happens. If the
     * overlay permission is already granted, the method does nothing. Otherwise it opens the
     * overlay detail fragment for this package through SubSettings. If launching that throws, it
     * falls back to the standard ACTION_MANAGE_OVERLAY_PERMISSION screen with a package: URI.
     */
    public void requestOverlayPermission() {
        boolean isEnable = isInputMethodEnabled(this, imeComponentName);
        if (!isEnable) {
            showToastText("请先开启AI恋爱输入法");
            return;
        }
        String packageName = this.getPackageName();
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent();

            try {
                intent = new Intent("android.intent.action.MAIN");
                ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.SubSettings");
                intent.setComponent(comp);
                intent.putExtra(":settings:show_fragment", "com.android.settings.applications.appinfo.DrawOverlayDetails");
                intent.putExtra(":settings:show_fragment_as_subsetting", true);

                Bundle args = new Bundle();
                args.putString("package", packageName);
                intent.putExtra(":settings:show_fragment_args", args);

                intent.putExtra(":settings:show_fragment_title", "悬浮窗权限");
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();

                Uri uri = Uri.fromParts("package", packageName, null);
                Intent fallbackIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                startActivityForResult(fallbackIntent, OVERLAY_REQUEST_CODE);
            }
        }
    }

    /**
     * 绑定按钮点击事件
     */
    public void bindButtonClicks() {
        // Buttons map to the steps in order: go settings is step one, select keyboard is step two
        // (overlay), and select keyboard2 is step three (picker).
        findViewById(R.id.btn_go_settings).setOnClickListener(btn -> checkLoginThenOpenKeyboardSettings(btn));
        findViewById(R.id.btn_select_keyboard).setOnClickListener(btn -> {
            checkLoginThenRequestOverlay(btn);
        });
        findViewById(R.id.btn_select_keyboard2).setOnClickListener(btn -> openInputMethodPickerActivity(btn));
    }

    /**
     * 获取当前系统输入法的ID
     *
     * @param context 上下文
     * @return 当前输入法ID，如果获取失败返回null
     */
    public String getCurrentInputMethodId(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return null;
        InputMethodSubtype currentSubtype = imm.getCurrentInputMethodSubtype();
        if (currentSubtype == null) return null;

        List<InputMethodInfo> inputMethodList = imm.getEnabledInputMethodList();
        if (inputMethodList == null || inputMethodList.isEmpty()) return null;

        for (InputMethodInfo inputMethodInfo : inputMethodList) {
            int count = inputMethodInfo.getSubtypeCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    InputMethodSubtype subtype = inputMethodInfo.getSubtypeAt(i);
                    if (subtype.equals(currentSubtype)) {
                        return inputMethodInfo.getId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tries to open the available virtual keyboards fragment directly. If that launch throws, it
     * opens the general ACTION_INPUT_METHOD_SETTINGS screen, and that fallback is not itself
     * wrapped in a try.
     */
    public void openVirtualKeyboardSettings() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.SubSettings");
            intent.setComponent(comp);
            intent.putExtra(":settings:show_fragment", "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment");
            intent.putExtra(":settings:show_fragment_as_subsetting", true);
            startActivity(intent);
        } catch (Exception e) {
            Intent fallback = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            startActivity(fallback);
        }
    }
}
