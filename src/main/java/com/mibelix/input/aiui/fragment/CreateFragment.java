/*
 * Shows a grid of writing tools and opens a chat screen for the one tapped. loadTools fetches the
 * tool list asynchronously and keeps it in toolsList. Each button handler passes a fixed tool name
 * to startChatByTitle, which looks that name up in the list and starts ChatActivity with the
 * matching ToolsBean. The love-skills and script-generation entries first check the
 * "protectionMinors" preference and show a blocking message instead when it is non-empty. The
 * fragment registers with RxBus when its view is created and unregisters in onDestroy.
 */
package com.mibelix.input.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.SpeechGeneratorTabActivity;
import com.mibelix.input.aiui.activity.main.ChatActivity;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;

import java.util.List;

import app.callback.DataCallback;
import log.Logger;

public class CreateFragment extends BaseFragment {
    /**
     * Null until loadTools succeeds with a non-empty list, and left unchanged when a later load
     * returns nothing.
     */
    List<ToolsBean> toolsList;

    /**
     * Picks the first tool whose name equals the title exactly. For example, tapping the polish
     * tile passes "帮润色". If the loaded list has a tool of that name, ChatActivity receives its
     * name under "TITLE" and the whole bean under "TEXT". A tap before the list arrives, or a
     * title absent from the list, only shows a toast.
     */
    private void startChatByTitle(String title) {
        if (this.toolsList != null && !this.toolsList.isEmpty()) {
            ToolsBean toolsBean=null;
            for(ToolsBean bean : this.toolsList){
                if (bean.getName().equals(title)) {
                    toolsBean=bean;
                    break;
                }
            }
            if (toolsBean != null) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("TITLE", toolsBean.getName());
                intent.putExtra("TEXT", toolsBean);
                startActivity(intent);
            } else {
                this.showToastText("数据异常");
            }
        } else {
            this.showToastText("数据异常");
        }
    }

    private void onPolishClick(View view) {
        this.startChatByTitle("帮润色");
    }

    private void onHelpPraiseClick(View view) {
        this.startChatByTitle("帮你夸");
    }

    private void initView(View view) {
        this.loadTools();
        this.bindClickListeners(view);
    }

    private void onScriptGenerationClick(View view) {
        // An empty protectionMinors value means protection mode is off; any stored non-empty value
        // blocks the feature.
        if (StringUtil.isEmpty((String) SPUtils.get("protectionMinors", ""))) {
            this.startActivity(new Intent(this.getActivity(), SpeechGeneratorTabActivity.class));
        } else {


            // The listener passed here has empty confirm and cancel callbacks, so the message is
            // informational only.
            AppDialogs.showMessageWithListener(requireActivity(), new MinorsProtectionListener(this),"青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
        }
    }

    private void onBirthdayClick(View view) {
        this.startChatByTitle("生辰八字测算");
    }

    private void onHelpOpposeClick(View view) {
        this.startChatByTitle("帮你怼");
    }

    private void onHotNoteClick(View view) {
        this.startChatByTitle("爆款笔记文案");
    }

    private void onApologizeClick(View view) {
        this.startChatByTitle("道歉专家");
    }

    /**
     * Any tap made before onSuccess runs finds toolsList null and shows the error toast.
     */
    private void loadTools() {
        DataManager.getInstance().loadTools(new DataCallback<List<ToolsBean>>() {
            @Override
            public void onSuccess(List<ToolsBean> data) {
                if (data != null && !data.isEmpty()) {
                    CreateFragment.this.toolsList = data;
                } else {
                    CreateFragment.this.showToastText("数据异常");
                    Logger.error("CreateFragment", "RoleChat is null");
                }
            }
        });
    }

    private void onWeChatWriteClick(View view) {
        startChatByTitle("朋友圈文案");
    }

    private void onLoveSkillsClick(View view) {
        if (StringUtil.isEmpty((String) SPUtils.get("protectionMinors",""))) {
            startChatByTitle("恋爱技巧");
        }else{
            AppDialogs.showMessageWithListener(requireActivity(), new MinorsProtectionListenerAlt(this),"青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
        }

    }

    /**
     * Each tile id must exist in fragment_create, otherwise findViewById returns null and
     * setOnClickListener throws. Script generation is the only entry that does not go through
     * startChatByTitle.
     */
    public void bindClickListeners(View view) {
        view.findViewById(R.id.m_love_skills_fl).setOnClickListener(this::onLoveSkillsClick);
        view.findViewById(R.id.m_weChat_write_fl).setOnClickListener(this::onWeChatWriteClick);
        view.findViewById(R.id.m_birthday_fl).setOnClickListener(this::onBirthdayClick);
        view.findViewById(R.id.m_apologize_ll).setOnClickListener(this::onApologizeClick);
        view.findViewById(R.id.m_help_oppose_ll).setOnClickListener(this::onHelpOpposeClick);
        view.findViewById(R.id.m_hot_note_ll).setOnClickListener(this::onHotNoteClick);
        view.findViewById(R.id.m_help_praising_ll).setOnClickListener(this::onHelpPraiseClick);
        view.findViewById(R.id.m_polish_ll).setOnClickListener(this::onPolishClick);
        view.findViewById(R.id.scriptGenerationIv).setOnClickListener(this::onScriptGenerationClick);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated without a parent, so the layout params of fragment_create's root are not
        // resolved against the container.
        View view = layoutInflater.inflate(R.layout.fragment_create, null);
        RxBus.get().register(this);
        this.initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


}
