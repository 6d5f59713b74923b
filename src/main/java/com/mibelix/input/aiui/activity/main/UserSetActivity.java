/*
 * Edits the user's profile of sex, age tag and stage tag, stored through `SPUtils`. `initView`
 * fills two three-column tag grids from `DataManager` and then restores the saved values. A saved
 * sex of "女" selects the girl button, anything else selects boy, and each adapter selects the tag
 * whose title matches the stored one. Applying requires an age, writes all three values, posts
 * refresh events on `RxBus`, logs an analytics event, refreshes the keyboard and closes the
 * screen.
 */
package com.mibelix.input.aiui.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.rv.TextTagAdapter;
import com.mibelix.input.lovekeyboard.LoveKeyboardManager;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.UmengUtil;

import java.util.HashMap;
import java.util.List;

import app.data.RefreshEvent;

/**
 * Lets the user choose sex, an age tag and a stage tag, then saves all three on apply.
 */
public class UserSetActivity extends BaseActivity {

    /**
     * 0 stands for boy and 1 for girl; only `selectBoy` and `selectGirl` change it, and
     * `onApplyClick` maps it to the stored sex string.
     */
    private int selectedSex = 0; 
    TextView boyTv; 
    TextView girlTv; 
    RecyclerView ageRecyclerView;
    RecyclerView stageRecyclerView;
    TextTagAdapter ageAdapter;
    TextTagAdapter stageAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set;
    }

    @Override
    protected void initView() {
        boyTv = findViewById(R.id.boy_tv);
        girlTv = findViewById(R.id.girl_tv);
        ageRecyclerView = findViewById(R.id.age_rv);
        stageRecyclerView = findViewById(R.id.stage_rv);

        List<TextBean> datas = DataManager.getInstance().getAgeList();
        ageAdapter = new TextTagAdapter();
        ageAdapter.setItems(datas);
        ageAdapter.setOnItemClickListener(this::onAgeItemClick);
        ageRecyclerView.setAdapter(ageAdapter);
        ageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The same local is reused for the stage list once the age adapter holds its own data.
        datas = DataManager.getInstance().getStages();
        stageAdapter = new TextTagAdapter();
        stageAdapter.setItems(datas);
        stageAdapter.setOnItemClickListener(this::onStageItemClick);
        stageRecyclerView.setAdapter(stageAdapter);
        stageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        String sex = SPUtils.getGender();
        String age = SPUtils.getAge();
        String stage = SPUtils.getStage();
        Log.e("UserSetActivity", "initView: " + sex + " " + age + " " + stage);
        if ("女".equals(sex)) {
            selectGirl();
        } else {
            selectBoy();
        }
        // Restores the saved age and stage tags through the adapters' own selection state, which
        // `onApplyClick` later reads back with `getSelectedItem`.
        ageAdapter.selectByTitle(age);
        stageAdapter.selectByTitle(stage);

        bindClickListeners();
    }

    private void onAgeItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Selection lives in the adapter, so this activity keeps no copy of which age is chosen.
        ageAdapter.toggleSelected(i);
    }

    private void onStageItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        stageAdapter.toggleSelected(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Views are looked up by id again rather than through the fields; `boy_tv` and `girl_tv` are
     * the same views as `boyTv` and `girlTv`.
     */
    public void bindClickListeners() {
        findViewById(R.id.boy_tv).setOnClickListener(this::onBoyClick);
        findViewById(R.id.girl_tv).setOnClickListener(this::onGirlClick);
        findViewById(R.id.apply_tv).setOnClickListener(this::onApplyClick);
    }

    private void onGirlClick(View view) {
        selectGirl();
    }

    private void onApplyClick(View view) {
        TextBean selectedAge = ageAdapter.getSelectedItem();
        // Age is the only required choice; sex always has a value and stage may be left unset.
        if (selectedAge == null) {
            showToastText("请选择年龄");
            return;
        }
        if (selectedSex == 0) {
            SPUtils.put("SP_KEY_SEX", "男");
        } else {
            SPUtils.put("SP_KEY_SEX", "女");
        }
        SPUtils.put("SP_KEY_AGE", selectedAge.getTitle());
        TextBean selectedStage = stageAdapter.getSelectedItem();
        // An unselected stage is stored as an empty string, which overwrites any stage saved
        // earlier.
        SPUtils.put("SP_KEY_STAGE", selectedStage == null ? "" : selectedStage.getTitle());

        // Two events are posted under the "refresh" tag, one before and one after
        // `LoveKeyboardManager.refresh()`, so subscribers can tell the profile change from the sex
        // change.
        RxBus.get().post("refresh", new RefreshEvent("personal_information"));

        HashMap<String, String> map = new HashMap<>();
        map.put("age", selectedAge.getTitle());
        // The sex logged to analytics is read back through `SPUtils.getGender()` after the writes
        // above, not taken from `selectedSex`.
        map.put("sex", SPUtils.getGender());
        UmengUtil.event(BaseApplication.getInstance(), "user_intent", map);

        LoveKeyboardManager.refresh();
        RxBus.get().post("refresh", new RefreshEvent("userinfo_sex"));

        showToastText("设置成功");
        finish();
    }

    private void onBoyClick(View view) {
        selectBoy();
    }

    private void selectBoy() {
        // Both buttons' backgrounds are set on each switch, so exactly one appears selected,
        // matching `selectedSex`.
        boyTv.setBackgroundResource(R.mipmap.bg_sex_selected);
        girlTv.setBackgroundResource(R.mipmap.bg_sex_unselected);
        selectedSex = 0;
    }

    private void selectGirl() {
        girlTv.setBackgroundResource(R.mipmap.bg_sex_selected);
        boyTv.setBackgroundResource(R.mipmap.bg_sex_unselected);
        selectedSex = 1;
    }
}
