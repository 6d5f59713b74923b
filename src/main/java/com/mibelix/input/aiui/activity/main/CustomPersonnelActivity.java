/*
 * Builds a custom persona from a name of at most five characters and one tag from each of three
 * grids: job, hobby and personality. Each grid is a four-column list of preset tags that ends with
 * a custom entry whose id is -1. Selecting that entry shows a text field for a custom value. While
 * the screen is open, it observes up to three stored persona rows for state "1" and the current
 * gender, and keeps the first row's order number. On "创建" it builds a PersonalTable and sends its
 * JSON through a sensitivity check. The row is inserted only when the check succeeds.
 */
package com.mibelix.input.aiui.activity.main;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.adapter.rv.SelectTextAdapter;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.SensitivityCheckUtils;
import com.mibelix.input.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.CustomPersonnelActivityBinding;
import app.callback.TextCallback;

public class CustomPersonnelActivity extends BaseVBActivity<CustomPersonnelActivityBinding> {
    /**
     * Tag lists are filled once by initPresetTags inside setupRecyclerViews, before each list is
     * submitted to its adapter.
     */
    List<TextBean> jobList = new ArrayList<>();
    List<TextBean> hobbyList = new ArrayList<>();
    List<TextBean> personalityList = new ArrayList<>();

    SelectTextAdapter jobAdapter;
    SelectTextAdapter hobbyAdapter;
    SelectTextAdapter personalityAdapter;
    /**
     * Shared by the length filter and the counter text; for example, three typed characters show
     * "3/5".
     */
    final int maxNameLength = 5;

    private LiveData<List<PersonalTable>> personalTableLiveData;
    /**
     * New personas get this value minus one: with a first row of 10 the new row gets 9, and with
     * no rows it gets -1.
     */
    int defaultOrderNum = 0;

    @Override
    protected void initView() {
        setupRecyclerViews();

        initImmersionBar(getBinding().includeTitle.rootLl, true, true);
        getBinding().includeTitle.titleTv.setText("定制人设");
        getBinding().includeTitle.rightTv.setVisibility(View.VISIBLE);
        getBinding().includeTitle.rightTv.setText("创建");
        // The filter cuts typed or pasted text at five characters, so the counter never goes past
        // "5/5".
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxNameLength);
        getBinding().inputEt.setFilters(new InputFilter[]{lengthFilter});
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the length of the whole current text, not just the changed span.
                getBinding().sizeTv.setText(String.format("%s/%s", charSequence.length(), maxNameLength));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        getBinding().includeTitle.rightTv.setOnClickListener(this::onCreateClick);
        // Arguments are state "1", the stored gender and a limit of 3, but only the first returned
        // row is read.
        personalTableLiveData = AppDatabase.getPersonalDao().getTablesByStateAndSexLimit("1", SPUtils.getGender(), 3);
        personalTableLiveData.observe(this, new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {
                // Reads only the first row; with no rows the order number stays 0.
                if (!personalTables.isEmpty()) {
                    defaultOrderNum = personalTables.get(0).default_order_num;
                }
            }
        });
    }

    /**
     * Each grid gets its own list, adapter and click handler. With four columns, the eight job
     * tags fill two rows.
     */
    private void setupRecyclerViews() {
        initPresetTags();
        jobAdapter = new SelectTextAdapter();
        jobAdapter.submitList(jobList);
        jobAdapter.setOnItemClickListener(this::onJobItemClick);
        getBinding().jobRv.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().jobRv.setAdapter(jobAdapter);

        hobbyAdapter = new SelectTextAdapter();
        hobbyAdapter.submitList(hobbyList);
        hobbyAdapter.setOnItemClickListener(this::onHobbyItemClick);
        getBinding().hobbyRv.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().hobbyRv.setAdapter(hobbyAdapter);

        personalityAdapter = new SelectTextAdapter();
        personalityAdapter.submitList(personalityList);
        personalityAdapter.setOnItemClickListener(this::onPersonalityItemClick);
        getBinding().characterRv.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().characterRv.setAdapter(personalityAdapter);
    }

    /**
     * Selects the item, then reads back the adapter's selection. The custom field shows only when
     * that selection is the id -1 entry; a null selection or any preset hides it.
     */
    private void onJobItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        jobAdapter.selectItem(position);
        TextBean textBean = jobAdapter.getSelectedItem();
        if (textBean == null || textBean.id != -1) {
            getBinding().jobCustomEt.setVisibility(View.GONE);
        } else {
            getBinding().jobCustomEt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as the job grid, applied to the hobby field.
     */
    private void onHobbyItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        hobbyAdapter.selectItem(position);
        TextBean textBean = hobbyAdapter.getSelectedItem();
        if (textBean == null || textBean.id != -1) {
            getBinding().hobbyCustomEt.setVisibility(View.GONE);
        } else {
            getBinding().hobbyCustomEt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule again, for the personality field.
     */
    private void onPersonalityItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        personalityAdapter.selectItem(position);
        TextBean textBean = personalityAdapter.getSelectedItem();
        if (textBean == null || textBean.id != -1) {
            getBinding().characterCustomEt.setVisibility(View.GONE);
        } else {
            getBinding().characterCustomEt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Id -1 is the only id value this class tests: the click handlers and onCreateClick both check
     * for it. Each list puts the custom entry last.
     */
    private void initPresetTags() {
        jobList.add(new TextBean("学生", 0));
        jobList.add(new TextBean("老师", 1));
        jobList.add(new TextBean("医生", 2));
        jobList.add(new TextBean("工人", 3));
        jobList.add(new TextBean("服务人员", 4));
        jobList.add(new TextBean("公务员", 5));
        jobList.add(new TextBean("程序员", 6));
        jobList.add(new TextBean("自定义", -1));

        hobbyList.add(new TextBean("二次元", 0));
        hobbyList.add(new TextBean("游戏", 1));
        hobbyList.add(new TextBean("旅游", 2));
        hobbyList.add(new TextBean("唱歌", 3));
        hobbyList.add(new TextBean("看书", 4));
        hobbyList.add(new TextBean("追剧", 5));
        hobbyList.add(new TextBean("画画", 6));
        hobbyList.add(new TextBean("自定义", -1));

        personalityList.add(new TextBean("随和", 0));
        personalityList.add(new TextBean("幽默", 1));
        personalityList.add(new TextBean("阳光", 2));
        personalityList.add(new TextBean("内向", 3));
        personalityList.add(new TextBean("外向", 4));
        personalityList.add(new TextBean("文静", 5));
        personalityList.add(new TextBean("自信", 6));
        personalityList.add(new TextBean("帅气", 6));
        personalityList.add(new TextBean("独立", 6));
        personalityList.add(new TextBean("聪明", 6));
        personalityList.add(new TextBean("细腻", 6));
        personalityList.add(new TextBean("乐观", 6));
        personalityList.add(new TextBean("真诚", 6));
        personalityList.add(new TextBean("直率", 6));
        personalityList.add(new TextBean("自定义", -1));
    }

    /**
     * Checks the name, resolves the three selections into titles, builds the row, then inserts it
     * only after the sensitivity check's success callback.
     */
    private void onCreateClick(View view) {
        String name = getBinding().inputEt.getText().toString();
        // A name of only spaces is rejected, but a valid name is stored untrimmed, with any
        // surrounding spaces.
        if (StringUtil.isEmpty(name.trim())) {
            showToastText("请输入名称");
            return;
        }
        // Every callback below hides this loading state, so each outcome clears it.
        showLoading("新增中...");
        TextBean jobTextBean = jobAdapter.getSelectedItem();
        // For the custom entry, the typed text replaces the selected bean's title, so an empty
        // field gives an empty job.
        if (jobTextBean != null && jobTextBean.id == -1) {
            jobTextBean.title = getBinding().jobCustomEt.getText().toString();
        }
        TextBean hobbyTextBean = hobbyAdapter.getSelectedItem();
        if (hobbyTextBean != null && hobbyTextBean.id == -1) {
            hobbyTextBean.title = getBinding().hobbyCustomEt.getText().toString();
        }
        TextBean personalityTextBean = personalityAdapter.getSelectedItem();
        if (personalityTextBean != null && personalityTextBean.id == -1) {
            personalityTextBean.title = getBinding().characterCustomEt.getText().toString();
        }

        PersonalTable personalTable = new PersonalTable();
        personalTable.system = "1";
        personalTable.name = name;
        // Ordering is one below the observed first row; for example, 0 gives -1.
        personalTable.default_order_num = defaultOrderNum-1;
        // With no selection in a grid, that field of the row stays unset.
        if (jobTextBean != null) {
            personalTable.job = jobTextBean.title;
        }
        if (hobbyTextBean != null) {
            personalTable.hobby = hobbyTextBean.title;
        }
        if (personalityTextBean != null) {
            personalTable.character = personalityTextBean.title;
        }
        // Sex comes from preferences and defaults to "男". (int)(Math.random()*4) gives 0–3, so
        // male icons are "0"–"3" and all others "100"–"103".
        String sex = (String) SPUtils.get("SP_KEY_SEX", "男");
        if ("男".equals(sex)) {
            personalTable.icon_id = String.valueOf((int) (Math.random() * 4));
        } else {
            personalTable.icon_id = String.valueOf((int) (Math.random() * 4) + 100);
        }
        // The whole row, serialized as JSON, is what gets checked, so the name and all three tags
        // are screened together.
        SensitivityCheckUtils.sensitivityCheckNew(this, GsonUtils.beanToJson(personalTable), true, new TextCallback() {
            @Override
            public void onSuccess(String text) {
                hideLoading();
                // This is the only place the row is saved; the screen closes right after.
                AppDatabase.getPersonalDao().insert(personalTable);
                showToastText("定制成功");
                finish();
            }

            @Override
            public void onFailed(String text) {
                hideLoading();
                showToastText("新增失败");
            }

            @Override
            public void onFailed(String reasonCode, String reason) {
                hideLoading();
                showToastText("新增失败");
            }

            @Override
            public void onFailed(String words, List<String> hits) {
                hideLoading();
                try {
                    if (hits != null && !hits.isEmpty()) {
                        showToastText("敏感词：" + hits.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
