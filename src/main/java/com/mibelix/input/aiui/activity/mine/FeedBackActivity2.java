/*
 * Collects a complaint (description, contact and optional pictures) and sends it to the server.
 * Pictures come one at a time from a media picker and are uploaded before they are listed, and the
 * add button hides once three are listed. Submitting requires login and non-empty fields and
 * disables the submit button. When the storage permission is held, every file in the config folder
 * is uploaded before the feedback API is called. API results reach the main thread through a
 * handler: success opens the result screen and closes this one, and failure shows the error and
 * lets the user submit again.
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

import androidx.core.content.ContextCompat;

import app.callback.ItemClickListener;
import app.callback.TextCallback;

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

public class FeedBackActivity2 extends BaseActivity {
    LinearLayout llTitle;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvCommit;
    ImageView ivPic;
    GridViewForScrollView gvPics;
    EditText etFeedback;
    EditText etContact;
    TextView tvDescription;
    ArrayList<Media> selectedMedia;

    PicAdapter picAdapter;
    /**
     * Local paths of attached pictures, in grid order; kept index-aligned with picUrlList so a
     * removal by position drops the matching entry from both lists.
     */
    List<String> picPaths = new ArrayList<>();
    List<String> picUrlList = new ArrayList<>();

    String pendingText;
    String feedbackType;
    String questionTitle;
    String feedbackContent;
    String contact;
    String picUrls;
    /**
     * Counts config uploads that succeeded in the current submit; reset to zero before each batch
     * starts.
     */
    int uploadCount = 0;

    /**
     * Created with the activity on the main thread, so it runs on the main looper; API callbacks
     * send what 1000 for success and 2000, with the error text as obj, for failure.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    dismissLoading();
                    showToastText("反馈已提交");
                    startActivity(new Intent(FeedBackActivity2.this, FeedBackResultActivity.class));
                    finish();
                    break;
                case 2000:
                    String info = (String) msg.obj;
                    dismissLoading();
                    showToastText(info);
                    // Re-enabled only on failure so the user can retry; on success the activity
                    // finishes instead.
                    tvCommit.setClickable(true);
                    break;
            }
            return false;
        }
    });

    private void onCommitClick(View view) {
        feedbackContent = etFeedback.getText().toString();
        contact = etContact.getText().toString();

        // Joins the picture URLs with CRLF: URLs a and b become "a\r\nb", a single URL stays as it
        // is, and an empty list leaves an empty string.
        picUrls = "";
        for (int i = 0; i < picUrlList.size(); i++) {
            if (i == 0) {
                picUrls = picUrlList.get(i);
            } else {
                picUrls += "\r\n" + picUrlList.get(i);
            }
        }

        // Checks run in order and stop at the first failure: a logged-out user is sent to login
        // before the fields are looked at, and fields holding only whitespace count as empty.
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(this);
            showToastText("请先登录");
            return;
        } else if (StringUtil.isEmptyTrim(feedbackContent)) {
            showToastText("请填写投诉原因以便我们核实情况!");
            return;
        } else if (StringUtil.isEmptyTrim(contact)) {
            showToastText("请留下您的联系方式!");
            return;
        }

        // Disabled before any upload to block duplicate submissions. A submit failure
        // (message 2000) or a config upload failure turns it back on.
        tvCommit.setClickable(false);

        // With the storage permission, the config folder's files are uploaded first; without it,
        // the feedback is sent as typed.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

            try {
                List<File> list = FileUtil.readfile(CommonConfig.getConfPath());
                uploadCount = 0;
                // A null or empty file list sends the feedback right away, with no config upload.
                if (list == null || list.isEmpty()) {
                    submitFeedback();
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    // All uploads start at once, with backslashes stripped from each path and
                    // name; the callbacks compare the shared count against this list's size.
                    FeedbackManager.getInstance(this).uploadConfig(this, list.get(i).getPath().replace("\\", ""),
                            list.get(i).getName().replace("\\", ""), new TextCallback() {
                                         @Override
                                         public void onSuccess(String result) {
                                             // The count rises only on success. If any upload
                                             // fails, the count never reaches the list size, so
                                             // nothing is submitted and onFailed re-enables the button.
                                             uploadCount++;

                                             // submit once every config file has been uploaded
                                             if (uploadCount == list.size()) {
                                                 // Only the result of the upload that completes the
                                                 // count is appended: feedback "abc" becomes "abc | "
                                                 // followed by the path FileUtil derives from that
                                                 // result.
                                                 feedbackContent += " | " + FileUtil.getPath(result);
                                                 submitFeedback();
                                             }
                                         }

                                        @Override
                                        public void onFailed(String error) {
                                            // Posted through the handler so the toast and the
                                            // button change run on the main thread.
                                            handler.post(() -> {
                                                showToastText(error);
                                                tvCommit.setClickable(true);
                                            });
                                        }
                                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            submitFeedback();
        }
    }

    /**
     * Shows the loading dialog and sends all collected fields under a fixed category label; the
     * callbacks only post messages, and the handler does the UI work.
     */
    private void submitFeedback() {
        showLoading("提交中...");
        new FeedbackApi(this).submitFeedback("意见反馈", feedbackType, feedbackContent, contact, picUrls, new TextCallback() {
            @Override
            public void onFailed(String error) {
                Message message = new Message();
                message.what = 2000;
                message.obj = error;
                handler.sendMessage(message);
            }
            @Override
            public void onSuccess(String result) {
                handler.sendEmptyMessage(1000);
            }
        });
    }

    private void onPicClick(View view) {
        // Without the storage permission, the permission screen opens with an explanation instead
        // of the picker; the request code 1000 case in onActivityResult rechecks this permission
        // before opening the picker.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tips, permissions);
        } else {
            openPicker();
        }
    }

    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        // Allows at most one item per pick; request code 900 is the case under which
        // onActivityResult reads the selection.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback2;
    }

    @Override
    protected void initView() {
        llTitle = findViewById(R.id.include_title);
        ivBack = findViewById(R.id.m_back_iv);
        tvTitle = findViewById(R.id.m_title_tv);
        etFeedback = findViewById(R.id.m_feedback_et);
        etContact = findViewById(R.id.m_mobile_et);
        gvPics = findViewById(R.id.m_pic_gv);
        ivPic = findViewById(R.id.m_pic_iv);
        tvCommit = findViewById(R.id.m_commit_tv);
        tvDescription = findViewById(R.id.description_tv);

        Utils.setStatusBar(this, llTitle);
        llTitle.setBackgroundResource(R.color.transparent);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

        // "key" sets the feedback type shown on the submit button and "key_2" sets the question
        // title in the description prompt; either one falls back to a default when missing or
        // empty.
        Intent intent = getIntent();
        if (intent != null) {
            feedbackType = intent.getStringExtra("key");
            questionTitle = intent.getStringExtra("key_2");
        }

        if (StringUtil.isEmpty(feedbackType)) {
            feedbackType = "举报";
        }
        if (StringUtil.isEmpty(questionTitle)) {
            questionTitle = "其他问题";
        }

        tvTitle.setText("我要投诉");
        tvCommit.setText(feedbackType);
        tvDescription.setText(String.format("描述【%s】的具体情况", questionTitle));

        picAdapter = new PicAdapter(this);
        // Tapping a listed picture removes it from both lists at that position and shows the add
        // button again, since the count is now below three.
        picAdapter.setOnCallBackListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                picPaths.remove(position);
                picUrlList.remove(position);

                picAdapter.setUrls(picPaths);
                picAdapter.notifyDataSetChanged();

                ivPic.setVisibility(View.VISIBLE);
            }
        });

        gvPics.setAdapter(picAdapter);
        setListeners();
    }

    public void setListeners() {
        ivPic.setOnClickListener(this::onPicClick);
        tvCommit.setOnClickListener(this::onCommitClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 900:
                if (data != null) {
                    // Only the first picked item is used, which matches the one-item limit set in
                    // openPicker.
                    selectedMedia = data.getParcelableArrayListExtra("select_result");
                    if (selectedMedia.size() > 0) {
                        // The picture is listed only from the success callback, so its path is
                        // added only after the upload reports success.
                        FeedbackManager.getInstance(this).uploadOpinion(this, selectedMedia.get(0).path, "png", new CloudUploader.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                picPaths.add(selectedMedia.get(0).path);
                                if (picPaths.size() == 3) {
                                    ivPic.setVisibility(View.GONE);
                                }
                                picAdapter.setUrls(picPaths);
                                picAdapter.notifyDataSetChanged();

                                String feedBackTestUrl = CommonSetting.instance().getFeedBackUrl();
                                // Appended in step with picPaths so both lists keep the same
                                // positions; the URL is read from CommonSetting after the upload.
                                picUrlList.add(feedBackTestUrl);
                            }
                        });
                    }
                }
                break;
            case 1000:
                if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    openPicker();
                } else {
                    ToastUtils.showToast(this, "本功能需要SD卡写入读取权限");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and posted runnables so a late API or upload callback does not
        // toast or start the result screen after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
