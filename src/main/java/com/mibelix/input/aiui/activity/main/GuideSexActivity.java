/*
 * Shows the first step of the guide: a two-column choice between male and female, preselected from
 * the stored SP_KEY_SEX value. Confirming stores the choice, applies the matching theme from
 * ThemeManager and opens GuideGenerationsActivity under request code 1000. A RESULT_OK coming back
 * from that chain makes this screen return RESULT_OK and close.
 */
package com.mibelix.input.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.adapter.rv.ImageTextAdapter;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.SPUtils;
import com.valmetia.imemodule.data.theme.Theme;
import com.valmetia.imemodule.data.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.GuideSexBinding;

public class GuideSexActivity extends BaseVBActivity<GuideSexBinding> {
    List<TextBean> beans = new ArrayList<>();
    ImageTextAdapter sexAdapter;

    private void onItemClicked(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        sexAdapter.toggleSelected(i);
    }

    private void onConfirmClicked(View view) {
        // The female choice uses the theme at index 1 and any other choice the theme at index 0,
        // so the list must hold at least two themes or get throws IndexOutOfBoundsException.
        List<Theme> themes = ThemeManager.INSTANCE.getThemes();
        var bean = sexAdapter.getSelectedItem();
        if (bean == null) {
            showToastText("请选择性别");
            return;
        }
        // Only id 2, the female item built in initView, saves 女; every other selected item saves
        // 男.
        if (bean.id == 2) {
            SPUtils.put("SP_KEY_SEX", "女");
            ThemeManager.INSTANCE.applyTheme(themes.get(1));
        } else {
            SPUtils.put("SP_KEY_SEX", "男");
            ThemeManager.INSTANCE.applyTheme(themes.get(0));
        }

        startActivityForResult(new Intent(GuideSexActivity.this, GuideGenerationsActivity.class), 1000);
    }


    @Override
    protected void initView() {
        initTitleBar(getBinding().titleTv);
        TextBean bean1 = new TextBean("男", "", 1, R.mipmap.ic_boy);
        TextBean bean2 = new TextBean("女", "", 2, R.mipmap.ic_girl);
        // With nothing stored, the default 男 preselects the male item; any stored value other than
        // 男 preselects the female item.
        String sex = (String) SPUtils.get("SP_KEY_SEX", "男");
        if ("男".equals(sex)) {
            bean1.selected = true;
        } else {
            bean2.selected = true;
        }
        beans.add(bean1);
        beans.add(bean2);
        sexAdapter = new ImageTextAdapter();
        sexAdapter.setItems(beans);
        sexAdapter.setOnItemClickListener(this::onItemClicked);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getBinding().recyclerView.setAdapter(sexAdapter);
        getBinding().submitTv.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the launch in onConfirmClicked; a cancelled result leaves this
        // screen open for another choice.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // pass the success on to the calling screen
            setResult(RESULT_OK);
            finish();
        }
    }
}
