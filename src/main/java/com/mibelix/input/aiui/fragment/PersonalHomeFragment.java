/*
 * Builds the character home screen: a horizontal strip of categories, a two-column grid of
 * characters for the chosen category, and buttons that open other activities once the user is
 * logged in. Three DAO LiveData queries drive it. One counts rows for the minimum-selection rule,
 * one fills the category strip, and one, swapped on each category change, fills the grid. Tapping
 * a grid item's select icon toggles its selection in the database, but refuses to unselect when
 * the count is six or fewer. A "refresh" bus event with type "userinfo_sex" reloads category 1.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.CustomPersonnelActivity;
import com.mibelix.input.aiui.activity.main.EmotionalMentorChatActivity;
import com.mibelix.input.aiui.activity.main.LoveKeyboardActivity;
import com.mibelix.input.aiui.activity.main.MyKeyboardActivity;
import com.mibelix.input.aiui.adapter.rv.TypeTableAdapter;
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter3;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.network.bean.PersonalTypeTable;
import com.mibelix.input.utils.InputMethodUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.Utils;

import java.util.List;

import ui.binding2.KeyboardFragmentBinding;
import app.data.RefreshEvent;

import log.Logger;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class PersonalHomeFragment extends BaseBindingFragment<KeyboardFragmentBinding> {


    TypeTableAdapter typeAdapter;
    PersonalTableAdapter3 characterAdapter;
    private BaseQuickAdapter.OnItemChildClickListener<PersonalTable> personalClickListener;
    private BaseQuickAdapter.OnItemClickListener<PersonalTypeTable> typeClickListener;
    /**
     * The current category query and its observer are kept together so that loadPersonalTables can
     * detach the previous one before attaching a new one.
     */
    private LiveData<List<PersonalTable>> personalTablesLiveData;

    private Observer<List<PersonalTable>> personalTablesObserver;

    /**
     * Starts at 1 and is replaced by the size of the state-"1" query result on each emission, or 0
     * when that result is null or empty.
     */
    private int personalCount = 1;

    @Override
    protected void onBindingReady() {
        super.onBindingReady();
        Utils.setStatusBar(getActivity(), getBinding().rootLayout);

        //处理个人设
        AppDatabase.getPersonalDao().getTablesByStateAndSex("1", SPUtils.getGender()).observe(PersonalHomeFragment.this, new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {

                if (personalTables == null || personalTables.isEmpty()) {
                    personalCount = 0;
                    return;
                }
                personalCount = personalTables.size();
            }
        });


        typeClickListener = (adapter, view, position) -> onTypeItemClick(adapter, view, position);

        // The adapter is created once and reused, so the listener is not stacked again when the
        // view binding is rebuilt.
        if (typeAdapter == null) {
            typeAdapter = new TypeTableAdapter();
            typeAdapter.setOnItemClickListener(typeClickListener);

            //设置默认选中
            typeAdapter.updateSelection(0);
        }
        // The layout manager is set on every binding rebuild, because a new RecyclerView instance
        // has none.
        getBinding().typeRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        getBinding().typeRv.setAdapter(typeAdapter);
        // On a rebuilt binding the existing grid adapter is reattached. On first creation it is
        // null, and loadPersonalTables creates and attaches it.
        if (characterAdapter != null) {
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            getBinding().recyclerView.setAdapter(characterAdapter);
        }


        //获取人设分类
        AppDatabase.getHistoryDao().getAllTypes().observe(requireActivity(), new Observer<List<PersonalTypeTable>>() {
            @Override
            public void onChanged(List<PersonalTypeTable> personalTypeTables) {


                if (personalTypeTables == null || personalTypeTables.isEmpty()) {
                    Logger.debug("PersonalHomeFragment", "personalTypeTables is null ");
                    return;
                }

                //更新布局
                typeAdapter.submitList(personalTypeTables);
            }
        });


        //点击响应
        personalClickListener = new BaseQuickAdapter.OnItemChildClickListener<PersonalTable>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<PersonalTable, ?> adapter, @NonNull View view, int position) {

                if (!UserInfo.getInstance().isValid()) {
                    Utils.goLogin(requireActivity());
                    return;
                }

                PersonalTable personalTable = characterAdapter.getItem(position);


                if (personalTable != null) {


                    // Selecting is always allowed, but unselecting needs personalCount above 6.
                    // For example, with a count of 6 tapping a selected item only shows the toast,
                    // while with 7 it flips the flag and writes it back.
                    if ((personalCount > 6) || !personalTable.isSelected()) {
                        personalTable.setSelected(!personalTable.isSelected());
                        AppDatabase.getPersonalDao().update(personalTable);
                    } else {
                        showToastText("至少需要6个人设");
                    }


                }
            }
        };


        //加载默认分类的人设
        loadPersonalTables(1);

        //自定义人格
        getBinding().customPersonnelTv.setOnClickListener(view -> openCustomPersonnel(view));


        //我的键盘
        getBinding().myCharacterSettingTv.setOnClickListener(view -> openMyKeyboard(view));


        //体验键盘按钮
        getBinding().openKeyboardIv.setOnClickListener(view -> openLoveKeyboard(view));

    }

    private void openLoveKeyboard(View view) {


        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        Intent intent = new Intent();
        // When the check passes, the chat screen opens with a "TITLE" extra. Otherwise
        // LoveKeyboardActivity is opened.
        if (InputMethodUtils.isLoveInputMethod(requireActivity())) {
            intent.setClass(requireActivity(), EmotionalMentorChatActivity.class);
            intent.putExtra("TITLE", "体验键盘");
            startActivity(intent);
        } else {

            intent.setClass(requireActivity(), LoveKeyboardActivity.class);
            startActivity(intent);
        }


    }

    private void loadPersonalTables(int pid) {
        // Without this, each category change would add another observer, and older categories
        // could overwrite the grid.
        if (personalTablesLiveData != null && personalTablesObserver != null) {
            personalTablesLiveData.removeObserver(personalTablesObserver);
        }

        // 初始化新的 LiveData 和 Observer
        personalTablesLiveData = AppDatabase.getPersonalDao().getTablesBySystemAndType("0", pid, SPUtils.getGender());
        personalTablesObserver = new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {
                // An empty category returns early and leaves the grid showing the previous
                // category's items.
                if (personalTables == null || personalTables.isEmpty()) {
                    Logger.debug("PersonalHomeFragment", "personalTables is null");
                    return;
                }

                // The adapter is created lazily on the first non-empty result, then reused and fed
                // new lists.
                if (characterAdapter == null) {
                    characterAdapter = new PersonalTableAdapter3();
                    characterAdapter.addOnItemChildClickListener(R.id.select_iv, personalClickListener);
                    getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    getBinding().recyclerView.setAdapter(characterAdapter);
                }
                characterAdapter.submitList(personalTables);
            }
        };

        // Observed with the activity as lifecycle owner, not the fragment.
        personalTablesLiveData.observe(requireActivity(), personalTablesObserver);
    }

    private void onTypeItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The selection highlight moves to the tapped position even when the item is null and no
        // reload happens.
        PersonalTypeTable personalTypeTables = (PersonalTypeTable) adapter.getItem(position);
        if (personalTypeTables != null) {
            loadPersonalTables(personalTypeTables.getTypeId());
        }
        typeAdapter.updateSelection(position);


    }


    private void openMyKeyboard(View view) {
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), MyKeyboardActivity.class);
        startActivity(intent);

    }

    //跳转到自定义人格页面
    private void openCustomPersonnel(View view) {
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        Intent intent = new Intent(requireActivity(), CustomPersonnelActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the binding is built, so refresh events can arrive from the
        // start of the view's life.
        RxBus.get().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // An exception from unregistering is logged instead of propagated.
            RxBus.get().unregister(this);
        } catch (Exception e) {
            Logger.error("PersonalHomeFragment", e.getMessage());
        }
    }

    @Subscribe(
            tags = {
                    @Tag(value = "refresh"),
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent refresh) {
        // Only the "userinfo_sex" type triggers a reload, which jumps back to category 1 using the
        // newly saved gender.
        if (refresh.type.equals("userinfo_sex")) {
            loadPersonalTables(1);
        }
    }

}
