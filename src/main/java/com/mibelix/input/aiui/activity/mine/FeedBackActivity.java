/*
 * Runs a report screen where the user enters a complaint and a contact, attaches images, and
 * submits them through FeedbackApi. Each picked image is uploaded at once; on success its local
 * path joins imagePaths, which PicAdapter shows, and a server URL from CommonSetting joins
 * imageUrlList, so both lists stay index-aligned and a tap-to-remove drops both. On commit the
 * URLs are joined and login, contact and content are checked. If storage permission is granted,
 * every file under the configuration path is uploaded through one ImageUploadCallback before the
 * report is sent; otherwise the text goes straight away. Network results pass through a Handler
 * that closes the screen on success or re-enables the button on failure.
 */
package com.mibelix.input.aiui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.mibelix.baseutils.utils.ToastUtils;
import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.PicAdapter;
import com.mibelix.input.manager.CloudUploader;
import com.mibelix.input.manager.FeedbackManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.FeedbackApi;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.PermissionUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callback.ItemClickListener;
import app.callback.TextCallback;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    /** 标题  */
    TextView titleText;

    /** 意见输入框 */
    EditText feedbackInput;
    /** 手机号输入 */
    EditText mobileInput;

    /** 图片列表 */
    GridViewForScrollView picGrid;
    /** 添加图片 */
    ImageView picPreview;
    PicAdapter picAdapter;

    /** 意见提交 */
    TextView commitButton;
    /**
     * Set to "举报" in initView and sent as the feedback type.
     */
    String reportType;
    LinearLayout rootLayout;

    String feedbackContent, contact;
    /**
     * Rebuilt on every commit from imageUrlList and sent as the image field.
     */
    String joinedUrls;
    String reserved;
    List<String> imagePaths = new ArrayList<>();
    /** 上传图片成功后返回的地址 */
    List<String> imageUrlList = new ArrayList<>();
    /** 用于记录文件上传成功的个数 */
    int uploadedCount = 0;
    /**
     * Picker result; the upload callback reads its first entry again, so it must still hold the
     * same selection when the upload finishes.
     */
    ArrayList<Media> selectedMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.m_title_tv);
        rootLayout = findViewById(R.id.m_root_ll);
        feedbackInput = findViewById(R.id.m_feedback_et);
        mobileInput = findViewById(R.id.m_mobile_et);
        picGrid = findViewById(R.id.m_pic_gv);
        picPreview = findViewById(R.id.m_pic_iv);
        commitButton = findViewById(R.id.m_commit_tv);

        titleText.setText("我要举报");
        Utils.setStatusBar(this, rootLayout);
        reportType = "举报";
        picAdapter = new PicAdapter(this);
        picAdapter.setOnCallBackListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Removes the same index from both lists, which depends on them being added in
                // step.
                imagePaths.remove(position);
                imageUrlList.remove(position);
                picAdapter.setUrls(imagePaths);
                picAdapter.notifyDataSetChanged();
                // Fewer than three images remain, so the add button is shown again.
                picPreview.setVisibility(View.VISIBLE);
            }
        });
        picGrid.setAdapter(picAdapter);

        bindClickListeners();
    }

    /**
     * 绑定事件
     */
    public void bindClickListeners() {
        findViewById(R.id.m_pic_iv).setOnClickListener(v -> onPicClick(v));
        findViewById(R.id.m_commit_tv).setOnClickListener(v -> onCommitClick(v));
    }

    /**
     * 底部提交按钮响应
     */
    private void onCommitClick(View view) {
        // 判断是否输入了意见和方式
        feedbackContent = feedbackInput.getText().toString();
        contact = mobileInput.getText().toString();
        joinedUrls = "";
        // Joins the URLs with CRLF, e.g. [a, b] gives "a\r\nb"; an empty list leaves the empty
        // string.
        for (int i = 0; i < imageUrlList.size(); i++) {
            if (i == 0) {
                joinedUrls = imageUrlList.get(i);
            } else {
                joinedUrls = joinedUrls + "\r\n" + imageUrlList.get(i);
            }
        }
        // In the dialog, button index 1 is the "登录" button, which opens login; any other choice
        // just closes the dialog.
        if (!UserInfo.getInstance().isValid()) {
            Utils.showTip(this, "您尚未登录，请先登录!",  "取消", "登录", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(FeedBackActivity.this);
                    }
                }
            });
            return;
        }
        if (StringUtil.isEmptyTrim(contact)) {
            ToastUtils.showToast(this, "请留下您的联系方式!");
            return;
        }
        if (StringUtil.isEmptyTrim(feedbackContent)) {
            ToastUtils.showToast(this, "请填写投诉原因以便我们核实情况!");
            return;
        }
        // Blocks repeat taps while submitting; only the failure branch of the handler makes the
        // button clickable again, because success finishes the activity.
        commitButton.setClickable(false);
        // 判断是否有存储权限
        if (PermissionUtils.checkPermission(this,  Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            try {
                List<File> listConf = FileUtil.readfile((CommonConfig.getConfPath()));
                // 清空上传成功的文件个数
                uploadedCount = 0;
                // No configuration files means no uploads are needed, so the report is sent with
                // text only.
                if (listConf == null || listConf.isEmpty()) {
                    // 只提交文字
                    submitReport();
                    return;
                }
                // One shared callback for all files lets it count completions against the list
                // size.
                ImageUploadCallback uploadCallback = new ImageUploadCallback(listConf);
                for (int i = 0; i < listConf.size(); i++) {
                    // Backslashes are stripped from both path and name before each upload.
                    String filePath = listConf.get(i).getPath().replace("\\", "");
                    String fileName = listConf.get(i).getName().replace("\\", "");
                    FeedbackManager.getInstance(this).uploadConfig(FeedBackActivity.this, filePath, fileName, uploadCallback);
                }
            } catch (IOException e) {
                // If the folder cannot be read, the report is still sent, with text only.
                e.printStackTrace();
                // 只提交文字
                submitReport();
            }
        } else {
            // 只提交文字
            submitReport();
        }
    }

    /**
     * 提交反馈内容
     */
    private void submitReport() {
        showLoading("提交举报中...");
        // Network results are forwarded to the handler as message 1000 for success or 2000 with
        // the error text for failure.
        new FeedbackApi(this).submitFeedback(
                "意见反馈",
                reportType,
                feedbackContent,
                contact,
                joinedUrls,
                new TextCallback() {
                    @Override
                    public void onFailed(String msg) {
                        Message message = new Message();
                        message.what = 2000;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        handler.sendEmptyMessage(1000);
                    }
                });

    }

    /**
     * Tracks the configuration uploads started in onCommitClick. Each success increments the
     * activity's uploadedCount, and when it reaches the file count the report is sent; the first
     * failure sends the report with text only, and failedHandled makes later failures do nothing.
     */
    private class ImageUploadCallback implements TextCallback {
        List files;
        boolean failedHandled = false;

        public ImageUploadCallback(List files) {
            this.files = files;
        }

        @Override
        public void onFailed(String msg) {
            // 上传失败则只提交文字
            if (failedHandled) {
                return;
            }
            failedHandled = true;
            submitReport();
        }

        @Override
        public void onSuccess(String message) {
            // 上传个数+1
            uploadedCount++;
            // E.g. with three files, the third success triggers the submit, and only the path
            // taken from that last success message is appended to the content.
            if (uploadedCount == files.size()) {
                feedbackContent = feedbackContent + " | " + FileUtil.getPath(message);
                submitReport();
            }
        }
    }

    /**
     * Runs on the main thread: 1000 closes the screen after a toast, and 2000 shows the server
     * message and unlocks the commit button.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    dismissLoading();
                    ToastUtils.showToast(FeedBackActivity.this, "反馈已提交");
                    FeedBackActivity.this.finish();
                    break;
                case 2000:
                    dismissLoading();
                    String pMsg = (String) msg.obj;
                    ToastUtils.showToast(FeedBackActivity.this, pMsg);
                    commitButton.setClickable(true);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * 选择图片
     */
    private void onPicClick(View view) {
      // Without permission an explanation page is opened; the requestCode 1000 branch in
      // onActivityResult opens the picker once permission has been granted.
      if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> info = new ArrayList<>();
            info.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, info, permission);
        } else {
            openPicker();
        }
    }

    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        // 设置只能选择一张图片
        intent.putExtra("max_select_count", 1);
        // Request code 900 is matched in onActivityResult to handle the chosen image.
        startActivityForResult(intent, 900);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) { // 图库选择的返回值
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    // Only the first selected item is uploaded, labelled as png; the lists change
                    // only after a successful upload.
                    FeedbackManager.getInstance(this).uploadOpinion(this, selectedMedia.get(0).path, "png", new CloudUploader.SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            imagePaths.add(selectedMedia.get(0).path);
                            // At three images the add button is hidden, which stops further picks.
                            if (imagePaths.size() == 3) {
                                picPreview.setVisibility(View.GONE);
                            }
                            picAdapter.setUrls(imagePaths);
                            picAdapter.notifyDataSetChanged();
                            // The URL is read from CommonSetting after the upload and appended,
                            // keeping its index equal to the matching path.
                            String serverUrl = CommonSetting.instance().getFeedBackUrl();
                            imageUrlList.add(serverUrl);
                        }
                    });
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                openPicker();
            } else {
                ToastUtils.showToast(this, "本功能需要SD卡写入读取权限");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so no result handling runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
