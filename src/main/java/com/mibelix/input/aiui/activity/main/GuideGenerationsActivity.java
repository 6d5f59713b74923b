/*
 * Shows the second step of the guide: a three-column grid of six birth-period choices whose
 * pictures follow the stored gender. The first item starts selected, and any saved age then
 * replaces that selection. The Next button stores the chosen title, calls LoveKeyboardHelper.reset
 * and opens GuideKeyboardActivity under request code 1000. When that screen returns RESULT_OK,
 * this one also returns RESULT_OK and closes, so the guide screens unwind together.
 */
package com.mibelix.input.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.adapter.rv.SelectableTextAdapter;
import com.mibelix.input.lovekeyboard.LoveKeyboardHelper;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.GuideGenerationsBinding;

public class GuideGenerationsActivity extends BaseVBActivity<GuideGenerationsBinding> {
    /**
     * Filled once in initView and handed to the adapter; both gender branches give the same titles
     * and ids 1 to 6, and only the pictures differ.
     */
    List<TextBean> beans = new ArrayList<>();
    SelectableTextAdapter ageAdapter;

    private void onNextClicked(View view) {
        // Null means no item is selected; the toast asks for an age, and nothing is saved or
        // opened.
        TextBean bean = ageAdapter.getSelectedItem();
        if (bean == null) {
            showToastText("请选择年龄");
            return;
        }
        // The stored title is what initView later feeds to selectPositionByTitle, so the title
        // strings here must match the ones built in initView.
        SPUtils.put("SP_KEY_AGE", bean.getTitle());
        LoveKeyboardHelper.reset();
        // Request code 1000 must match the check in onActivityResult, or a success from the
        // keyboard step would not close this screen.
        startActivityForResult(new Intent(GuideGenerationsActivity.this, GuideKeyboardActivity.class), 1000);
    }

    @Override
    protected void initView() {
        initTitleBar(getBinding().includedTitle.titleTv);
        // Only the exact value 女 picks the girl pictures; any other value, including an empty or
        // missing gender, falls to the boy set.
        if ("女".equals(SPUtils.getGender())) {
            TextBean bean0 = new TextBean("05后", "", 1, R.mipmap.ic_guide_generations_girl_05);
            bean0.selected = true;
            beans.add(bean0);
            beans.add(new TextBean("00后", "", 2, R.mipmap.ic_guide_generations_girl_00));
            beans.add(new TextBean("95后", "", 3, R.mipmap.ic_guide_generations_girl_95));
            beans.add(new TextBean("90后", "", 4, R.mipmap.ic_guide_generations_girl_90));
            beans.add(new TextBean("85后", "", 5, R.mipmap.ic_guide_generations_girl_85));
            beans.add(new TextBean("85前", "", 6, R.mipmap.ic_guide_generations_girl_85_old));
        } else {
            TextBean bean0 = new TextBean("05后", "", 1, R.mipmap.ic_guide_generations_boy_05);
            bean0.selected = true;
            beans.add(bean0);
            beans.add(new TextBean("00后", "", 2, R.mipmap.ic_guide_generations_boy_00));
            beans.add(new TextBean("95后", "", 3, R.mipmap.ic_guide_generations_boy_95));
            beans.add(new TextBean("90后", "", 4, R.mipmap.ic_guide_generations_boy_90));
            beans.add(new TextBean("85后", "", 5, R.mipmap.ic_guide_generations_boy_85));
            beans.add(new TextBean("85前", "", 6, R.mipmap.ic_guide_generations_boy_85_old));
        }
        ageAdapter = new SelectableTextAdapter();
        ageAdapter.setItems(beans);
        ageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> ageAdapter.toggleSelection(i));
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().recyclerView.setAdapter(ageAdapter);
        // Runs after setItems, so a saved title such as 90后 moves the selection off the default
        // 05后 item; an empty saved age keeps the default.
        String age = SPUtils.getAge();
        if (StringUtil.isNotEmpty(age)) {
            ageAdapter.selectPositionByTitle(age);
        }
        getBinding().submitText.setOnClickListener(this::onNextClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // pass the success on to the calling screen
            setResult(RESULT_OK);
            finish();
        }
    }
}
