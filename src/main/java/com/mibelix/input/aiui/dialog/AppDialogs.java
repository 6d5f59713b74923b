/*
 * Static helpers that build and show the app's dialogs. These are bottom-sheet and centered
 * AgreementChoice dialogs wired through DialogBuilder click listeners, CommonTipsDialog message
 * boxes, and a bare AlertDialog progress overlay. Each click handler receives the AgreementChoice
 * instance and the clicked view, and the private open methods turn those clicks into activity
 * launches, permission requests or a usage-limit dialog. Album picking relies on a counter stored
 * in CommonSetting: each picker launch writes the count captured in openAlbum plus one. For users
 * who are not VIP, openAlbum compares that count with a limit from ConfigManager.
 */
package com.mibelix.input.aiui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.CameraActivity2;
import com.mibelix.input.aiui.activity.mine.HelpActivity;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.util.ArrayList;

import app.ui.base.AnimStyles;

public class AppDialogs {


    /**
     * Shows a centered, unanimated dialog that ignores screen gestures; its only wired button,
     * tv_apply, dismisses it without notifying any caller.
     */
    public static void showDeclaration(Activity activity) {
        AgreementChoice.DialogBuilder builder = new AgreementChoice.DialogBuilder<>(activity);
        builder.setLayoutId(R.layout.dialog_declaration_dialog).setGravity(Gravity.CENTER).

                // 设置样式
                        setStyle(AnimStyles.SCALE_ANIM).
                // 是否带动画
                        setAnimationEnabled(false).
                // 是否支持屏幕手势
                        setGestureEnabled(false).

                // 设置点击事件
                 addOnClickListener(R.id.tv_apply, AppDialogs::dismissDialog)
        ;

        builder.show();

    }

    /**
     * Opens the user service terms in HelpActivity; the dialog and view arguments exist only to
     * match the click-listener signature, and the consent dialog stays open underneath.
     */
    private static void openUserAgreement(Activity activity, AgreementChoice dialog, View view) {
        String title = "用户服务条款";
        String url = Utils.getUserStatementUrl();
        HelpActivity.start(activity, title, url);
    }

    /**
     * Users whose UserInfo is not valid are sent to login instead and see no dialog.
     */
    public static void showSelectImage(Activity activity) {
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(activity);
            return;
        }

        // The album and camera handlers decide for themselves whether to dismiss this sheet, so it
        // can stay open when a permission or token check fails.
        AgreementChoice.DialogBuilder builder = new AgreementChoice.DialogBuilder<>(activity);
        builder.setLayoutId(R.layout.dialog_select_image).setGravity(Gravity.BOTTOM).

                // 设置样式
                        setStyle(AnimStyles.BOTTOM_ANIM).
                // 是否带动画
                        setAnimationEnabled(true).
                // 是否支持屏幕手势
                        setGestureEnabled(true).

                // 设置点击事件
                        addOnClickListener(R.id.iv_close, AppDialogs::dismissIfShowing)
                .addOnClickListener(R.id.tv_album_addition, (dialog, view) -> openAlbum(activity, dialog, view))
                .addOnClickListener(R.id.tv_photo_add, (dialog, view) -> openCamera(activity, dialog, view))
        ;

        builder.show();
    }

    /**
     * Dismissal is guarded only against a null dialog; whether it is currently showing is not
     * checked here.
     */
    private static void dismissIfShowing(AgreementChoice dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Unlike dismissIfShowing, this assumes the builder always passes a non-null dialog.
     */
    private static void dismissDialog(AgreementChoice dialog, View view) {
        dialog.dismiss();
    }

    public interface  OnConfirmCallback{
        void onConfirm();
        void onCancel();
    }

    public interface OnStringResultListener {
        void onResult(String result);
    }

    /**
     * When title is empty there is no title and message becomes the body. cancelBtn and sureBtn
     * label the left and right buttons, and a null label hides that button. The returned instance
     * lets callers dismiss or update the dialog later.
     */
    public static CommonTipsDialog showTipsDialog(Context ctx, String meassage, String title,
     String sureBtn, String cancelBtn, CommonTipsDialog.OnTipsActionListener listener) {
        CommonTipsDialog tipsDialog = new CommonTipsDialog(ctx, listener);
        tipsDialog.setCancelable(true);
        if (StringUtil.isEmpty(title)) {
            tipsDialog.show(meassage, cancelBtn, sureBtn);
        } else {
            tipsDialog.setTitle(meassage);
            tipsDialog.show(title, cancelBtn, sureBtn);
        }

        return tipsDialog;
    }

    /**
     * Returns an already visible progress dialog; content replaces the layout's default tip text
     * only when it is non-empty.
     */
    public static AlertDialog createProgressDialog(Context mContext, String content) {
        // The dialog is shown before its content is replaced because AlertDialog installs its own
        // layout when first shown, which would overwrite an earlier content view. The window is
        // then sized from the first two values of Utils.getDeviceInfo.
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.DialogStyle).setTitle("").setMessage("").show();
        Window window=dialog.getWindow();
        int[] deviceInfo= Utils.getDeviceInfo(mContext);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity= Gravity.CENTER;
        params.width=deviceInfo[0];
        params.height= deviceInfo[1];
        window.setAttributes(params);

        window.setContentView(R.layout.dialog_progressbar);
        ProgressBar progressBar = dialog.findViewById(R.id.dialog_progress_round);
        TextView contentText = dialog.findViewById(R.id.dialog_progress_tips);

        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }

        return dialog;
    }

    /**
     * The title joins the app name string resource with the privacy policy label; like
     * openUserAgreement, this leaves the consent dialog open.
     */
    private static void openPrivacyPolicy(Activity activity, AgreementChoice dialog, View view) {
        String title = activity.getString(R.string.app_name) + "隐私政策";
        String url = Utils.getPricacyUrl();
        HelpActivity.start(activity, title, url);
    }

    /**
     * Without camera permission it opens the permission screen with an explanation and leaves the
     * selection dialog open. A failed token check also returns silently with the dialog still
     * open.
     */
    private static void openCamera(Activity activity, AgreementChoice dialog, View view) {
        if(!PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA)) {
            ArrayList<String> meassages = new ArrayList<>();
            meassages.add("相机权限用于拍照模块打开相机进行拍照");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            Utils.goPermission(activity, meassages, permissions);
            return ;
        }

        if (!Utils.checkTokenStatus()) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, CameraActivity2.class);
        activity.startActivity(intent);

        // Dismissed only after CameraActivity2 has been started.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The caller's listener runs only for tv_ok, before the dialog is dismissed. The iv_close icon
     * dismisses without calling it, and the two link views open documents without dismissing.
     */
    public static void showPrivacyConsent(Activity activity, AgreementChoice.OnConfirmListener listener) {
        AgreementChoice.DialogBuilder builder = new AgreementChoice.DialogBuilder<>(activity);
        builder.setLayoutId(R.layout.dialog_consent_privacy).setGravity(Gravity.BOTTOM).

                // 设置样式
                        setStyle(AnimStyles.BOTTOM_ANIM).
                // 是否带动画
                        setAnimationEnabled(true).
                // 是否支持屏幕手势
                        setGestureEnabled(true).

                // 设置点击事件
                        addOnClickListener(R.id.iv_close, AppDialogs::closeDialog)
                .addOnClickListener(R.id.user_statement, (dialog, view) -> openUserAgreement(activity, dialog, view))
                .addOnClickListener(R.id.privacy, (dialog, view) -> openPrivacyPolicy(activity, dialog, view))
                .addOnClickListener(R.id.tv_ok, new AgreementChoice.OnConfirmListener<View>() {
                    @Override
                    public void onClick(AgreementChoice dialog, View view) {
                        if (listener != null)
                            listener.onClick(dialog, view);
                        dialog.dismiss();
                    }
                }
        );

        builder.show();
    }

    /**
     * Null-guarded dismissal like dismissIfShowing, used by the consent dialog's close icon.
     */
    private static void closeDialog(AgreementChoice dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only the confirm button labelled 我知道了 is shown, since a null cancel label hides the left
     * one. Because the dialog is cancelable, the back key still reaches listener.onCancel.
     */
    public static void showMessageWithListener(Context ctx, CommonTipsDialog.OnTipsActionListener listener, String msg) {
        CommonTipsDialog tipsDialog = new CommonTipsDialog(ctx, listener);
        tipsDialog.setCancelable(true);
        tipsDialog.showConfirm(msg, "我知道了");
    }

    /**
     * Same single-button message, but with a listener whose callbacks do nothing, so closing it
     * has no further effect.
     */
    public static void showSimpleMessage(Context ctx, String msg) {
        CommonTipsDialog tipsDialog = new CommonTipsDialog(ctx, new CommonTipsDialog.OnTipsActionListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });

        tipsDialog.setCancelable(true);
        tipsDialog.showConfirm(msg, "我知道了");
    }


    /**
     * Requires MANAGE_EXTERNAL_STORAGE; without it the permission screen opens and the selection
     * dialog stays.
     */
    private static void openAlbum(Activity activity, AgreementChoice dialog, View view) {
        if(!PermissionUtils.checkPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> meassages = new ArrayList<>();
            meassages.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(activity, meassages, permissions);
            return ;
        }

        boolean isVip = ChargeManager.getInstance().isVip();
        int freeNum = CommonSetting.instance().getCameraFreeNums();
        int maxFreeNum = ConfigManager.getInstance().getTakePictureFreeTime();

        // Example: a non-VIP user with freeNum 3 and limit 3 gets CameraLimitDialog, whose item
        // click still opens the picker. A VIP user, or one with freeNum 2, goes straight to the
        // picker.
        if (!isVip && (freeNum >= maxFreeNum)) {
            CameraLimitDialog limitDialog = new CameraLimitDialog(activity);
            limitDialog.setItemsClickListener(new app.callback.ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    openFreePicker(activity, freeNum);
                }
            });
            limitDialog.show();

        } else {
            openPicker(activity, freeNum);
        }

        // The selection dialog is dismissed whether the picker or the limit dialog was shown, so
        // the limit dialog ends up on its own.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Package-private entry used by the limit dialog. It passes the count captured when openAlbum
     * ran, so the stored value becomes that count plus one even if it changed in the meantime.
     */
    static void openFreePicker(Activity activity, int freeNum) {

        openPicker(activity, freeNum);
    }

    /**
     * Launches PickerActivity for a result with request code 66 and at most one selectable item;
     * the result goes to the calling activity's onActivityResult.
     */
    private static void openPicker(Activity activity, int freeNum) {
        Intent intent = new Intent();
        intent.setClass(activity, PickerActivity.class);
        intent.putExtra("select_mode", 100);//设置选择类型
        intent.putExtra("max_select_count", 1);  //设置最多选择数
        activity.startActivityForResult(intent, 66);

        // The counter advances when the picker opens, not when an image is chosen, and for VIP
        // users too, so backing out of the picker still uses one.
        CommonSetting.instance().setCameraFreeNums(freeNum + 1);
    }
}
