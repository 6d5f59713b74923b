/*
 * Hosts one AI chat fragment inside the shared chat layout. The title and tool data come from the
 * launching intent's "TITLE" and "TEXT" extras and are passed to the fragment. The fragment is
 * registered under the tag "ChatFragment", and later lookups use that tag rather than the field.
 * Pressing back stops any ongoing answer before the screen finishes. A picker result with request
 * code 66 sends the first picked item's path to CropActivity.
 */
package com.mibelix.input.aiui.activity.main;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.activity.CropActivity;
import com.mibelix.input.aiui.fragment.AiChatFragment;
import com.mibelix.input.network.bean.ToolsBean;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {
    String imagePath;
    ArrayList<Media> selectedMedia;
    private AiChatFragment chatFragment;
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
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();

        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        ToolsBean toolsBean = intent.getParcelableExtra("TEXT");

        setTitle(title);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up the tag first reuses the fragment the FragmentManager restores after the
        // activity is recreated, so a new one with fresh arguments is built only when none exists.
        chatFragment = (AiChatFragment) fragmentManager.findFragmentByTag("ChatFragment");
        if (chatFragment == null) {
            chatFragment = AiChatFragment.newInstance(title, toolsBean);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The same tag must be kept here, because closeChat finds the fragment by it.
        fragmentTransaction.replace(R.id.content_fl, chatFragment, "ChatFragment");
        fragmentTransaction.commit();
    }

    /**
     * Gets the fragment by tag instead of the field, and skips the stop call when no fragment is
     * attached.
     */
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
        // Other request codes only reach super. For code 66, a null intent gives the toast, and
        // only the first selected item's path goes on as "imagePath".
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
}
