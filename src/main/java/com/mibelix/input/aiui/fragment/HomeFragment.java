/*
 * Builds a home screen from three parts: a stage pager with an indicator and arrow buttons, a grid
 * of personal entries read from the local database, and a list of scripts fetched from the chat
 * API. onCreateView inflates the layout, registers the fragment on RxBus and calls initView.
 * initView starts the script request, builds the stage pages, wires the personal section and sets
 * the click handlers. currentStage is shared by the page listener and both arrow handlers, and the
 * selected stage's title is saved so later builds can restore it. Personal types are reloaded from
 * the server when the local type table is empty or its saved version is older than the config
 * version; the stored rows then reach the adapter through a LiveData query.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callback.TextCallback;
import app.data.RefreshEvent;

import log.Logger;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.CustomPersonnelActivity;
import com.mibelix.input.aiui.activity.main.LoveKeyboardActivity;
import com.mibelix.input.aiui.activity.main.MyKeyboardActivity;
import com.mibelix.input.aiui.activity.mine.VipCenterActivity;
import com.mibelix.input.aiui.adapter.IndicatorTitleAdapter;
import com.mibelix.input.aiui.adapter.PagerAdapter;
import com.mibelix.input.aiui.adapter.StageTitleAdapter;
import com.mibelix.input.aiui.adapter.rv.PersonalTypeAdapter;
import com.mibelix.input.aiui.adapter.rv.ScriptStageAdapter;
import com.mibelix.input.aiui.dialog.AppDialogs;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.manager.UserInfo;
import com.mibelix.input.network.bean.BaseNetBean;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.network.bean.PersonalTypeTable;
import com.mibelix.input.network.bean.PersonalityTypeInfo;
import com.mibelix.input.network.bean.ScriptInfo;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.MyCommonNavigator;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class HomeFragment extends BaseFragment {
    /**
     * The view fields are looked up in initView before any loader uses them.
     */
    ViewPager viewPager;
    ImageView stageLeftIv;
    ImageView stageRightIv;
    RecyclerView myKeyboardRv;
    RecyclerView loveWordRv;
    MagicIndicator magicIndicator;
    /**
     * The current personal query, kept so observePersonalTables can detach the observer from the
     * old LiveData before creating a new query.
     */
    private LiveData<List<PersonalTable>> personalTableData;
    private Observer<List<PersonalTable>> personalTableObserver;
    /**
     * Holds one StageFragment per stage, in the same order as stageList; loadStages clears and
     * refills it.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * The index into stageList of the page shown. loadStages restores it from the saved stage
     * title, and the page listener and arrow clicks update it.
     */
    private int currentStage = 0;
    PersonalTypeAdapter personalTypeAdapter;
    ScriptStageAdapter scriptAdapter;
    /**
     * Replaced by the parsed server list on each successful 1146 response.
     */
    List<ScriptInfo> scriptList = new ArrayList<>();

    private void openMyKeyboard(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), MyKeyboardActivity.class);
        startActivity(intent);
    }

    /**
     * Assigned from DataManager in loadStages; the arrow handlers and the page listener index into
     * it.
     */
    private List<TextBean> stageList;

    /**
     * At the last index the stage stays put and the right arrow is greyed; otherwise the index
     * advances. Example: with 4 stages, currentStage 3 stays 3, while 1 becomes 2. When the page
     * actually changes, onPageSelected recomputes both arrow icons.
     */
    private void onStageRightClick(View view) {
        if (currentStage == stageList.size() - 1) {
            stageRightIv.setImageResource(R.mipmap.icon_stage_right_grey);
        } else {
            currentStage++;
            stageRightIv.setImageResource(R.mipmap.icon_stage_right);
        }
        viewPager.setCurrentItem(currentStage);
    }

    private void openVipCenter(View view) {
        Intent intent = new Intent();
        intent.setClass(requireContext(), VipCenterActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters: the views must be found before loadStages uses the pager and indicator, and
     * before initPersonalSection sets adapters. loadScripts only sends a request, and its list is
     * attached later from the callback.
     */
    private void initView(View view) {
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewpager);
        stageLeftIv = view.findViewById(R.id.m_stage_left_iv);
        stageRightIv = view.findViewById(R.id.m_stage_right_iv);
        myKeyboardRv = view.findViewById(R.id.my_keyboard_rv);
        loveWordRv = view.findViewById(R.id.rustic_love_word_rv);
        loadScripts();
        loadStages();

        initPersonalSection();
        bindClickListeners(view);
    }

    /**
     * Static because it uses no fragment state; it only posts a HOME_INDEX event with count 2 on
     * the shared "refresh" bus, a type that onRefresh here does not handle.
     */
    private static void openSuperWrite(View view) {
        // Notify the home screen through the bus
        RefreshEvent refreshEvent = new RefreshEvent("HOME_INDEX");
        refreshEvent.count = 2;
        RxBus.get().post("refresh", refreshEvent);

    }

    /**
     * Requests code 1146 with an empty JSON object as the body. An empty response is ignored. A
     * JSON error or a failed request shows a toast.
     */
    private void loadScripts() {
        Map<String, Object> map = new HashMap<>();
        ChatApi.sendChatApi(requireContext(), "1146", GsonUtils.beanToJson(map), new TextCallback() {
            @Override
            public void onSuccess(String response) {
                if (!StringUtil.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Replaces the list rather than appending to it, so the grid always shows
                        // only the latest server data.
                        scriptList = GsonUtils.jsonToList(jsonObject.getString("list"), ScriptInfo.class);
                        initScriptList();
                    } catch (JSONException e) {
                        showToastText("获取数据失败");
                    }

                }
            }

            @Override
            public void onFailed(String code, String message) {
                showToastText("获取数据失败");
            }
        });
    }

    /**
     * Can run again from onRefresh, so the old stages and pages are cleared first. Each stage gets
     * a StageFragment at the same index.
     */
    private void loadStages() {
        if (stageList != null) {
            stageList.clear();
            fragments.clear();
        }
        stageList = DataManager.getInstance().getStages();
        for (int i = 0; i < stageList.size(); i++) {
            fragments.add(StageFragment.newInstance(i));
            // Example: stages titled A, B and C with the saved title B give currentStage 1. With
            // duplicate titles the last match wins, and with no match currentStage keeps its
            // previous value.
            if (stageList.get(i).getTitle().equals(SPUtils.getStage())) {
                currentStage = i;
            }
        }
        // Each call builds a new adapter, which replaces the old pages; only the current page's
        // fragment is resumed.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every stage page alive off screen, so swiping between stages does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(currentStage);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        IndicatorTitleAdapter indicatorTitleAdapter = new StageTitleAdapter();
        indicatorTitleAdapter.setViewPager(viewPager);
        indicatorTitleAdapter.replaceTitles(stageList);
        commonNavigator.setAdapter(indicatorTitleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Moves the indicator to the restored stage before binding, so it starts in step with the
        // pager.
        magicIndicator.onPageSelected(currentStage);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Saves the selected title so the next loadStages restores this stage. It greys
                // the left arrow at index 0 and the right arrow at the last index; for example,
                // with 3 stages, position 2 greys the right arrow.
                currentStage = position;
                SPUtils.put("SP_KEY_STAGE", stageList.get(position).getTitle());
                if (currentStage == 0) {
                    stageLeftIv.setImageResource(R.mipmap.icon_stage_left_grey);
                } else {
                    stageLeftIv.setImageResource(R.mipmap.icon_stage_left);
                }
                if (currentStage == stageList.size() - 1) {
                    stageRightIv.setImageResource(R.mipmap.icon_stage_right_grey);
                } else {
                    stageRightIv.setImageResource(R.mipmap.icon_stage_right);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void openCustomPersonnel(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), CustomPersonnelActivity.class);
        startActivity(intent);
    }

    /**
     * The tapped item and position are not used: logged-out users are sent to login, and everyone
     * else gets MyKeyboardActivity.
     */
    private void onPersonalTypeClick(BaseQuickAdapter<PersonalTable, ?> adapter, View view, int position) {
        if (!UserInfo.getInstance().isValid()) {
            Utils.goLogin(requireActivity());
        } else {
            Intent intent = new Intent();
            intent.setClass(requireActivity(), MyKeyboardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs from the network callback, so each successful load builds a fresh adapter with a
     * one-column grid.
     */
    private void initScriptList() {
        scriptAdapter = new ScriptStageAdapter();
        scriptAdapter.submitList(scriptList);
        loveWordRv.setAdapter(scriptAdapter);
        loveWordRv.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
    }

    /**
     * Requests code 1193 and stores the reply. Each type becomes a PersonalTypeTable row and each
     * entry is inserted as a PersonalTable. A null data part stops the method before anything is
     * written, and a failure is ignored.
     */
    private void loadPersonalityTypes() {
        Map<String, Object> map = new HashMap<>();
        ChatApi.sendChatApi(requireActivity(), "1193", GsonUtils.beanToJson(map), new TextCallback() {
            @Override
            public void onSuccess(String response) {
                if (!StringUtil.isEmpty(response)) {
                    BaseNetBean<PersonalityTypeInfo> listBaseNetBean = GsonUtils.buildGson().fromJson(response, new TypeToken<BaseNetBean<PersonalityTypeInfo>>() {
                    }.getType());
                    if (listBaseNetBean.getData() == null) {
                        return;
                    }
                    int typeSize = listBaseNetBean.getData().types.size();
                    for (int i = 0; i < typeSize; i++) {
                        PersonalityTypeInfo personalityType = listBaseNetBean.getData().types.get(i);
                        PersonalTypeTable personalTypeTable = new PersonalTypeTable(personalityType.id, personalityType.type_name, personalityType.type_icon);
                        AppDatabase.getHistoryDao().insert(personalTypeTable);
                    }
                    int listSize = listBaseNetBean.getData().list.size();
                    for (int i = 0; i < listSize; i++) {
                        PersonalTable personalTable = listBaseNetBean.getData().list.get(i);
                        // Only rows set to "1" here match the "1" filter that
                        // observePersonalTables queries with, so non-default entries stay out of
                        // the grid.
                        if (personalTable.is_default == 1) {
                            personalTable.setState("1");
                        } else {
                            personalTable.setState("0");
                        }
                        AppDatabase.getPersonalDao().insert(personalTable);
                    }
                    // Re-queries only while a view exists, because getViewLifecycleOwner throws
                    // when the fragment has no view.
                    if (getView() != null) {
                        observePersonalTables();
                    }
                    // Records the config version just loaded, so the version check in
                    // initPersonalSection compares against it on the next emission.
                    SPUtils.setPersonalNum(ConfigManager.getInstance().getPersonalVersionNumber());
                }
            }

            @Override
            public void onFailed(String code, String message) {

            }
        });

    }

    /**
     * Keeps the same adapter across view recreations but attaches it to the new RecyclerView as a
     * three-column grid.
     */
    private void initPersonalSection() {
        if (personalTypeAdapter == null) {
            personalTypeAdapter = new PersonalTypeAdapter();
            personalTypeAdapter.setOnItemClickListener(this::onPersonalTypeClick);
        }
        myKeyboardRv.setAdapter(personalTypeAdapter);
        myKeyboardRv.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        Observer<List<PersonalTypeTable>> personalTypeTableObserver = new Observer<List<PersonalTypeTable>>() {
            @Override
            public void onChanged(List<PersonalTypeTable> personalTypeTables) {
                // Reload from the server when the local types are missing or outdated
                boolean b = SPUtils.getPersonalNum() < ConfigManager.getInstance().getPersonalVersionNumber();
                if (personalTypeTables == null || personalTypeTables.isEmpty() || b) {
                    Logger.debug("HomeFragment", "personalTypeTables is null ");
                    loadPersonalityTypes();
                }
            }
        };
        // Both observers are tied to this fragment's view lifecycle, so they stop when the view
        // is destroyed.
        AppDatabase.getHistoryDao().getAllTypes().observe(getViewLifecycleOwner(), personalTypeTableObserver);
        // Passes each emitted list straight to the adapter.
        personalTableObserver = new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {
                personalTypeAdapter.submitList(personalTables);
            }
        };
        observePersonalTables();

    }

    /**
     * Detaches from the previous query before creating a new one, so only one query feeds the
     * adapter. The query asks for rows with state "1" for the saved gender, with 9 as the limit
     * argument.
     */
    public void observePersonalTables() {
        if (personalTableData != null) {
            personalTableData.removeObserver(personalTableObserver);
        }
        personalTableData = AppDatabase.getPersonalDao().getTablesByStateAndSexLimit("1", SPUtils.getGender(), 9);
        personalTableData.observe(getViewLifecycleOwner(), personalTableObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Registers this fragment on the bus so that onRefresh receives "refresh" events;
        // onDestroyView unregisters it.
        RxBus.get().register(this);
        initView(view);
        return view;
    }

    /**
     * Shows the AppDialogs declaration dialog on the host activity; the img_beware click also
     * leads here.
     */
    public void showBewareDialog() {
        AppDialogs.showDeclaration(requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops refresh events from calling loadStages after this view is gone.
        RxBus.get().unregister(this);
    }

    /**
     * Runs on the main thread because it rebuilds views; only these two types rebuild the stages,
     * and all other types are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        switch (event.type) {
            case "my_input_method_service_stage_update":
            case "personal_information":
                loadStages();
                break;
        }
    }

    /**
     * The arrow listeners go on views found again by the same ids as stageLeftIv and stageRightIv,
     * so they are the same views.
     */
    public void bindClickListeners(View view) {
        view.findViewById(R.id.m_stage_right_iv).setOnClickListener(view1 -> {
            HomeFragment.this.onStageRightClick(view1);
        });
        view.findViewById(R.id.m_stage_left_iv).setOnClickListener(view1 -> {
            HomeFragment.this.onStageLeftClick(view1);
        });
        view.findViewById(R.id.more_keyboard_tv).setOnClickListener(view1 -> {
            HomeFragment.this.openMyKeyboard(view1);
        });
        view.findViewById(R.id.m_super_write_ll).setOnClickListener(HomeFragment::openSuperWrite);
        view.findViewById(R.id.m_custom_personnel_ll).setOnClickListener(view1 -> {
            HomeFragment.this.openCustomPersonnel(view1);
        });
        view.findViewById(R.id.m_love_keyboard_tv).setOnClickListener(view1 -> {
            HomeFragment.this.openLoveKeyboard(view1);
        });
        view.findViewById(R.id.m_vip_iv).setOnClickListener(view1 -> {
            HomeFragment.this.openVipCenter(view1);
        });
        view.findViewById(R.id.img_beware).setOnClickListener(view1 -> {
            HomeFragment.this.onBewareClick(view1);
        });


    }

    private void onBewareClick(View view) {
        showBewareDialog();
    }

    /**
     * Mirrors onStageRightClick: at index 0 the stage stays put and the left arrow is greyed;
     * otherwise the index steps back one.
     */
    private void onStageLeftClick(View view) {
        if (currentStage == 0) {
            stageLeftIv.setImageResource(R.mipmap.icon_stage_left_grey);
        } else {
            currentStage--;
            stageLeftIv.setImageResource(R.mipmap.icon_stage_left);
        }
        viewPager.setCurrentItem(currentStage);
    }

    private void openLoveKeyboard(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), LoveKeyboardActivity.class);
        startActivity(intent);
    }
}
