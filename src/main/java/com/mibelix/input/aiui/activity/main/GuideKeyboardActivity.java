/*
 * Shows the last step of the guide: a list offering a nine-key and a 26-key keyboard, preselected
 * from the keyboard type already held in ImePrefs. Confirming applies the chosen layout through
 * ImePrefs, ImeUtils, KeyboardManager and KeyboardModeStore. It then marks the guide done under
 * the key GUIDE, reports age and sex to Umeng and posts a refresh event on RxBus. Finally it opens
 * MainActivity and returns RESULT_OK, so the earlier guide screens close as well.
 */
package com.mibelix.input.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.adapter.rv.TextSelectAdapter;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.UmengUtil;
import com.valmetia.imemodule.prefs.ImePrefs;
import com.valmetia.imemodule.utils.ImeUtils;
import com.valmetia.imemodule.view.keyboard.KeyboardManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.RefreshEvent;

import inputmode.KeyboardModeStore;
import log.Logger;

import ui.binding2.GuideKeyboardBinding;

public class GuideKeyboardActivity extends BaseVBActivity<GuideKeyboardBinding> {
    List<TextBean> beans = new ArrayList<>();
    TextSelectAdapter keyboardAdapter;
    private void onItemClicked(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        keyboardAdapter.toggleSelection(i);
    }

    private void onConfirmClicked(View view) {
        // Null means no choice is selected; the user is prompted, and no setting, flag or event is
        // written.
        var bean = keyboardAdapter.getSelectedItem();
        if (bean == null) {
            showToastText("请选择键盘类型");
            return;
        }
        applyKeyboard(bean);
        showToastText("设置成功");
        SPUtils.put("GUIDE", "1");
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("age", SPUtils.getAge());
        params2.put("sex", SPUtils.getGender());
        UmengUtil.event(BaseApplication.getInstance(), "user_intent", params2);
        RxBus.get().post("refresh", new RefreshEvent("userinfo_sex"));
        startActivity(new Intent(GuideKeyboardActivity.this, com.mibelix.input.aiui.activity.MainActivity.class));
        // Set before finish so the result reaches GuideGenerationsActivity, which waits on request
        // code 1000; without it that screen would get RESULT_CANCELED and stay open.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initView() {
        initTitleBar(getBinding().includeTitle.titleTv);
        TextBean bean1 = new TextBean("九宫格", "t9_pinyin", 1, R.mipmap.ic_guide_keyboard_t9);
        TextBean bean2 = new TextBean("26键", "pinyin", 2, R.mipmap.ic_guide_keyboard_qwer);
        String keyboardType = ImePrefs.INSTANCE.profile().settings().input().getKeyboardType();
        Logger.debug("GuideKeyboardActivity", keyboardType);
        // Only an exact t9_pinyin type preselects the nine-key item; any other value, including
        // null, preselects the 26-key item.
        if ("t9_pinyin".equals(keyboardType)) {
            bean1.selected = true;
        } else {
            bean2.selected = true;
        }
        beans.add(bean1);
        beans.add(bean2);
        keyboardAdapter = new TextSelectAdapter();
        keyboardAdapter.setItems(beans);
        keyboardAdapter.setOnItemClickListener(this::onItemClicked);
        getBinding().recyclerview.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerview.setAdapter(keyboardAdapter);
        getBinding().submitTv.setOnClickListener(this::onConfirmClicked);
    }

    public void applyKeyboard(TextBean bean) {
        Logger.debug("GuideKeyboardActivity", "setKeyboard:" + GsonUtils.beanToJson(bean));
        // 4096 is used for the 26-key item, 8192 for the nine-key one
        int mode = (bean.getId() == 2 ? 4096 : 8192) | 0x11;

        // mode is 4096 | 0x11 = 4113 for id 2 and 8192 | 0x11 = 8209 for any other id; it is saved
        // as the ImePrefs layout flags here and applied to the live keyboard below.
        ImePrefs.Prefs prefs = ImePrefs.INSTANCE;
        prefs.profile().settings().layout().setFlags(mode);
        prefs.profile().settings().input().setKeyboardName(bean.getText());
        ImeUtils.instance().apply();

        // The chosen mode is written to the store and layout first, and the container is switched
        // while that layout is active.
        KeyboardManager.getInstance().reset();
        KeyboardModeStore.INSTANCE.setFlags(mode);
        KeyboardManager.getInstance().updateLayout(KeyboardModeStore.INSTANCE.getFlags());
        KeyboardManager.getInstance().switchContainer(KeyboardManager.ContainerType.HelpRecover);

        // This second pass leaves KeyboardModeStore and the layout on numberMode, while the saved
        // layout flags in ImePrefs keep mode.
        ImeUtils.instance().apply();
        KeyboardManager.getInstance().reset();
        int numberMode = 32768;
        KeyboardModeStore.INSTANCE.setFlags(numberMode);
        KeyboardManager.getInstance().updateLayout(KeyboardModeStore.INSTANCE.getFlags());
    }

}
