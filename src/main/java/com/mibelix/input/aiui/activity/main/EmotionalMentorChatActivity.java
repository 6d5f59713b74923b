/*
 * Runs a chat screen for one of two built-in roles, chosen by the "TITLE" extra. An empty title
 * becomes "情感导师", the mentor role. The title "体验键盘" turns on experience mode: it logs an analytics
 * event, shows a tutorial button and, on first use, shows a delayed guide. The chat fragment is
 * created only after DataManager loads the tools; the first ToolsBean is reshaped and passed with
 * the role id. Back stops any answer and finishes, and picker results go on to CropActivity.
 */
package com.mibelix.input.aiui.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.activity.CropActivity;
import com.mibelix.input.aiui.fragment.AiChatFragment;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.UmengUtil;

import java.util.ArrayList;
import java.util.List;

import app.callback.DataCallback;
import app.ui.base.ThemeListener;

import log.Logger;

public class EmotionalMentorChatActivity extends BaseActivity implements ThemeListener {
    String imagePath;
    /**
     * Negative ids mark these two built-in roles that this screen passes to
     * AiChatFragment.newInstance.
     */
    public static final String MENTOR_ROLE_ID = "-999";
    public static final String EXPERIENCE_ROLE_ID = "-888";
    ArrayList<Media> selectedMedia;
    private AiChatFragment chatFragment;
    /**
     * Holds the title after defaulting. It also picks the role in the load callback and controls
     * isTouchOutsideEditText.
     */
    String title;
    /**
     * These texts replace the content of the first two question beans, by index.
     */
    String[] questionTexts = new String[]{"你的眼睛像星星", "想和你看日出"};
    LinearLayout rootLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        rootLayout=(LinearLayout)findViewById(R.id.m_root_ll);
        ImmersionBar.with(this)
                .titleBar(rootLayout)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();

        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        // Only "情感导师" gets the mentor role in the callback; any other non-empty title, not just
        // "体验键盘", gets EXPERIENCE_ROLE_ID.
        if (StringUtil.isEmpty(title)) {
            title = "情感导师";
        } else if ("体验键盘".equals(title)) {
            UmengUtil.exportEvent(title, "进入体验键盘页面");
            TextView rightTextView = findViewById(R.id.m_right_tv);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText("使用教程");
            rightTextView.setOnClickListener(v -> onTutorialClick(v));
            // The guide is scheduled while the "showGuide" preference is false, and this class
            // never sets it.
            boolean isFirstShow = (boolean) SPUtils.get("showGuide", false);
            if (!isFirstShow) {
                // The fragment loads asynchronously, so it may not exist after 500 ms;
                // showChatGuide then does nothing.
                postDelayed(EmotionalMentorChatActivity.this::showChatGuide, 500L);
            }
        }
        setTitle(title);

        // content_fl stays empty until this callback places the fragment.
        DataManager.getInstance().loadTools(new DataCallback<List<ToolsBean>>() {
            @Override
            public void onSuccess(List<ToolsBean> result) {
                if (result != null && !result.isEmpty()) {
                    ToolsBean toolsBean = result.get(0);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // A fragment that already exists is reused as it is, so the ToolsBean changes
                    // below apply only when a new one is built.
                    chatFragment = ((AiChatFragment) fragmentManager.findFragmentByTag("ChatFragment"));
                    if (chatFragment == null) {
                        // Moves the first content into the second slot and clears the first before
                        // the bean is handed over.
                        toolsBean.secondContent = toolsBean.firstContent;
                        toolsBean.firstContent = null;
                        if ("情感导师".equals(title)) {
                            chatFragment = AiChatFragment.newInstance(title, MENTOR_ROLE_ID, toolsBean);
                        } else {
                            String words = "欢迎使用AI恋爱输入法，粘贴内容选择任意人设体验吧";
                            toolsBean.setDesc(words);
                            toolsBean.setSubName(words);

                            List<ToolsBean> questionList = toolsBean.getQuestionList();
                            List<ToolsBean> newQuestionList = new ArrayList<>();
                            // Assumes the question list has at least two entries, one for each
                            // replacement text; extra questions are dropped from the new list.
                            for (int i = 0; i < questionTexts.length; i++) {
                                ToolsBean questionToolsBean = questionList.get(i);
                                questionToolsBean.setContent(questionTexts[i]);
                                newQuestionList.add(questionToolsBean);
                            }

                            toolsBean.setQuestionList(newQuestionList);
                            chatFragment = AiChatFragment.newInstance(title, EXPERIENCE_ROLE_ID, toolsBean);
                        }
                    }
                    // The callback can arrive after the screen is finishing, so the transaction is
                    // skipped then.
                    if (isActivityGone()) {
                        return;
                    }
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_fl, chatFragment, "ChatFragment");
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws if the callback lands after state is saved.
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    // A null or empty result leaves the screen with no fragment, only a toast and
                    // a log line.
                    showToastText("数据异常");
                    Logger.debug("EmotionalMentorChatActivity", "RoleChat is null");
                }
            }
        });
    }

    private void showChatGuide() {
        if (isActivityGone()) {
            return;
        }
        if (chatFragment != null) {
            chatFragment.showNewbieGuide();
        }
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if ("体验键盘".equals(title)) {
            return false;
        }
        return super.isTouchOutsideEditText(view, ev);
    }

    /**
     * Does nothing until loadTools has created the fragment.
     */
    private void onTutorialClick(View view) {
        if (chatFragment != null) {
            chatFragment.showNewbieGuide();
        }
    }

    private void closeChat() {
        AiChatFragment chatFragment = ((AiChatFragment) getSupportFragmentManager().findFragmentByTag("ChatFragment"));
        if (chatFragment != null) {
            chatFragment.stopAnswering();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same handling as ChatActivity: only code 66, only the first item's path, and a toast
        // when data is null.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    imagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }
            } else {
                showToastText("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeChat();
    }

    private Dialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
