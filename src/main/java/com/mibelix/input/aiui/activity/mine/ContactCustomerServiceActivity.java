/*
 * Shows a customer-service QR code and lets the user save it to the gallery or share it to the
 * WEIXIN platform. loadQrCode reuses a QR record cached in SPUtils under a per-user key while its
 * expiry is still ahead of the clock. Otherwise fetchQrCode requests a new record through ChatApi,
 * caches it and loads its image with Glide. Save and share both need the MANAGE_EXTERNAL_STORAGE
 * permission and a still-valid cached record. They then capture qrLayout into a bitmap on
 * BackgroundExecutor and either write it to the gallery or post a share back to the main thread.
 */
package com.mibelix.input.aiui.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mibelix.input.manager.BackgroundExecutor;
import com.mibelix.input.AppConstants;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.bean.BaseNetBean;
import com.mibelix.input.network.bean.WxQrCodeBean;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import ui.binding2.ContactCustomerServiceBinding;
import app.callback.TextCallback;

import log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description  联系客服二维码界面
 */

public class ContactCustomerServiceActivity extends BaseVBActivity<ContactCustomerServiceBinding> {


    private void loadQrCode() {
        // The key appends userId, so each user has a separate cached record. A missing entry
        // yields the empty default, which forces a fetch.
        String qrCodeJson = (String) SPUtils.get("CreateQyQrCode" + UserInfo.getInstance().userId, "");
        if (StringUtil.isEmpty(qrCodeJson)) {
            fetchQrCode();
        } else {
            WxQrCodeBean qrCodeInfo = GsonUtils.jsonToBean(qrCodeJson, WxQrCodeBean.class);
            // expire_time is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds. A record that fails to parse to null also triggers a refetch.
            if (qrCodeInfo != null && qrCodeInfo.getExpire_time() > System.currentTimeMillis()) {
                showQrCode(qrCodeInfo);
            } else {
                fetchQrCode();
            }
        }
    }

    private void fetchQrCode() {
        showLoading("请稍后...");
        Map<String, String> params = new HashMap<>();
        params.put("remarkState", getString(R.string.app_name) + "_安卓_" + UserInfo.getInstance().userId);
        ChatApi.sendChatApi(BaseApplication.getInstance(), "1186", GsonUtils.beanToJson(params), new TextCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                BaseNetBean<WxQrCodeBean> bean = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                }.getType());
                if (bean != null && bean.getData() != null) {
                    // initExpireTime runs before caching, so the stored JSON carries the expiry
                    // that loadQrCode and checkPermissionAndSave later compare with the clock.
                    bean.getData().initExpireTime();
                    SPUtils.put("CreateQyQrCode" + UserInfo.getInstance().userId, GsonUtils.beanToJson(bean.getData()));
                    showQrCode(bean.getData());
                } else {
                    // A null response or missing data shows the wyTv service entry but leaves the
                    // screen open.
                    getBinding().wyTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String result) {
                hideLoading();
                getBinding().wyTv.setVisibility(View.VISIBLE);
                // A failed request sends the user to the service screen via Utils.goService and
                // closes this one.
                Utils.goService(0,ContactCustomerServiceActivity.this);
                finish();
            }
        });
    }

    /**
     * Draws qrLayout at its measured size into a new ARGB_8888 bitmap. A measured width or height
     * of zero makes createBitmap throw, which saveOrShareQrCode catches and reports as a save
     * failure.
     */
    private Bitmap captureView(View qrLayout) {
        Logger.debug("ContactCustomerServiceActivity", "width2=" + qrLayout.getWidth() + ",height2=" + qrLayout.getHeight());
        // 获取视图的宽高
        int width = qrLayout.getMeasuredWidth();
        int height = qrLayout.getMeasuredHeight();
        Logger.debug("ContactCustomerServiceActivity", "width2=" + width + ",height2=" + height);

        // 创建Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 捕获视图内容
        qrLayout.draw(canvas);
        return bitmap;
    }

    private void initClickListeners() {
        getBinding().wxTv.setOnClickListener(this::onShareClick);
        getBinding().saveTv.setOnClickListener(this::onSaveClick);
        getBinding().wyTv.setOnClickListener(this::onServiceClick);
    }

    private void onServiceClick(View v) {
        Utils.goService(0,this);
    }

    private void onSaveClick(View v) {
        // Save and share capture the same qrLayout; only the isShare flag differs.
        checkPermissionAndSave(getBinding().qrLayout, false);
    }

    private void onShareClick(View v) {
        checkPermissionAndSave(getBinding().qrLayout, true);
    }

    /**
     * description 显示二维码
     */
    private void showQrCode(WxQrCodeBean info) {
        Logger.debug("ContactCustomerServiceActivity", GsonUtils.beanToJson(info));
        // Glide loads the qr_code address asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(info.getQr_code()).into(getBinding().qrImage);
    }

    private void checkPermissionAndSave(View qrLayout, boolean isShare) {
        // Without the permission, Utils.goPermission receives matching lists of rationale text and
        // permission names and nothing is captured on this click, so the user taps again after
        // granting.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> content = new ArrayList<>();
            content.add("存储权限用于保存图片!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, content, permission);
        } else {
            // 权限已被授予，执行相关操作
            String qrCodeJson = (String) SPUtils.get("CreateQyQrCode" + UserInfo.getInstance().userId, "");
            WxQrCodeBean data = GsonUtils.jsonToBean(qrCodeJson, WxQrCodeBean.class);
            if (data != null && data.getExpire_time() > System.currentTimeMillis()) {
                showLoading("请稍后...");
                // Capture and gallery writing run off the main thread. The loading dialog is
                // dismissed later by a posted hideLoading.
                BackgroundExecutor.getInstance().execute(() -> saveOrShareQrCode(qrLayout, isShare));
            } else {
                fetchQrCode();
                showToastText("二维码已失效");
            }
        }
    }

    private void saveOrShareQrCode(View qrLayout, boolean isShare) {
        try {
            Bitmap bitmap = captureView(qrLayout);
            if (bitmap != null) {
                if (isShare) {
                    // Sharing is posted to the main thread and reuses the bitmap already captured.
                    post(() -> shareQrCode(bitmap));
                } else {
                    FileUtil.saveImageToGallery2(ContactCustomerServiceActivity.this, bitmap);
                    showToastText("成功保存到相册");
                }
            }
            post(this::hideLoading);
        } catch (Exception e) {
            showToastText("保存失败");
        }
    }

    private void shareQrCode(Bitmap bitmap) {
        UMImage image = new UMImage(ContactCustomerServiceActivity.this, bitmap);
        // Every outcome (result, error or cancel) only dismisses the loading dialog; onStart does
        // nothing.
        new ShareAction(ContactCustomerServiceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                hideLoading();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                hideLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                hideLoading();
            }
        }).share();
    }


    @Override
    protected void initView() {
        initTitleBar(getBinding().includeTitle.rootLl);
        setTitle("联系客服");

        // A cached record is shown at once, while a fetch completes asynchronously after the
        // listeners and the wyTv visibility below are set.
        loadQrCode();
        initClickListeners();
        List<String> webServiceList = ConfigManager.getInstance().getCustomerService();
        // A null list or a channel not in the list hides wyTv. A later empty fetch response can
        // still make it visible.
        if (webServiceList != null && webServiceList.contains(AppConstants.appChannel)) {
            getBinding().wyTv.setVisibility(View.VISIBLE);
        } else {
            getBinding().wyTv.setVisibility(View.GONE);
        }
    }
}
