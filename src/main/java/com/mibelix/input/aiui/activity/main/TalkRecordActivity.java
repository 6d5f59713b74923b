/*
 * Loads one category's talk records page by page from the chat API and shows them in a grid. The
 * grid's adapter shares the `records` list. `initView` reads the category id and title from the
 * intent and issues the first request. It then wires pull-to-refresh, which resets to page 1,
 * load-more, which advances `currentPage`, and the search button, which clears and refetches with
 * the typed keyword. Each successful reply replaces `records` on page 1 or appends to it on later
 * pages. VIP status read from `ChargeManager` decides whether extra entries or an upgrade prompt
 * appear.
 */
package com.mibelix.input.aiui.activity.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.TextCallback;
import app.ui.base.ThemeListener;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseActivity;
import com.mibelix.input.aiui.adapter.LoveTalkRecordAdapter;
import com.mibelix.input.aiui.adapter.rv.TitleTextAdapter;
import com.mibelix.input.manager.ChargeManager;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.bean.LoveTalkInfo;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows a category's talk records in a grid and lets the user search within them. For a user who
 * is not VIP the first page is trimmed to two entries, and further pages are appended only for VIP
 * users.
 */
public class TalkRecordActivity extends BaseActivity implements ThemeListener {

    private static final int SPAN_COUNT = 3;
    GridView gridView;
    LoveTalkRecordAdapter adapter;
    EditText searchEt;
    SmartRefreshLayout refreshLayout;
    LinearLayout historyLayout;;
    RecyclerView recyclerView;
    TitleTextAdapter recordAdapter;
    TextView clearTv;
    TextView seeMoreRepliesTv;
    ConstraintLayout seeMoreRepliesLayout;
    TextView searchTv;
    String talkRecordId;
    /**
     * The adapter receives this exact list once via `setItems`, and later updates only clear, add
     * and notify, so it must be mutated in place and never reassigned.
     */
    List<LoveTalkInfo> records = new ArrayList<>();
    /**
     * Holds the last parsed reply wrapped as a one-element list; only index 0 is ever read.
     */
    List<LoveTalkInfo> responseList = new ArrayList<>();
    /**
     * Starting value for the retry counter in `onFailed`, which subtracts one before each retry.
     */
    private int savedPage = 3;
    /**
     * One-based page sent as "page" in every request. Refresh and search reset it to 1 and
     * load-more increments it, and it, not the `pageIndex` argument, decides which page is asked
     * for.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_record;
    }

    @Override
    protected void initView() {
        gridView = findViewById(R.id.m_talk_record_gv);
        searchEt = findViewById(R.id.search_et);
        refreshLayout = findViewById(R.id.m_refresh_layout);
        historyLayout = findViewById(R.id.history_ll);
        recyclerView = findViewById(R.id.recycler_view);
        seeMoreRepliesLayout = findViewById(R.id.see_more_replies_cl);
        seeMoreRepliesTv = findViewById(R.id.see_more_replies_tv);
        searchTv = findViewById(R.id.search_tv);
        clearTv = findViewById(R.id.clear_tv);

        setDarkTitleBar(findViewById(R.id.m_root_ll));

        talkRecordId = getIntent().getStringExtra("TALK_RECORD_ID");
        setTitle(getIntent().getStringExtra("TALK_RECORD_NAME"));

        historyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // The first load runs before any listener is attached, with page 1 and whatever text the
        // search field holds.
        fetchRecords(0, searchEt.getText().toString());

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Auto load-more is enabled only if the user is VIP when the screen opens; this class does
        // not re-read the flag later.
        refreshLayout.setEnableAutoLoadMore(ChargeManager.getInstance().isVip());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the reply take the page-1 branch, which
                // clears and refills `records`.
                currentPage = 1;
                fetchRecords(0, searchEt.getText().toString());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request and not decremented on failure or on a non-VIP
                // reply, so the next load-more asks for the page after this one.
                currentPage++;
                fetchRecords(0, searchEt.getText().toString());
            }
        });
        searchTv.setOnClickListener(this::onSearchClick);
        seeMoreRepliesTv.setOnClickListener(this::onVipClick);
    }

    /**
     * Builds the page, category and keyword map, sends it as JSON, and applies the reply to
     * `records`, the grid and the loading indicators.
     */
    private void fetchRecords(int pageIndex, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("category_id", talkRecordId);
        map.put("keyword", key);
        ChatApi.sendChatApi(this, "1147", GsonUtils.beanToJson(map), new TextCallback() {
            @Override
            public void onFailed(String code, String msg) {
                // Both indicators are stopped first so a failed request does not leave the layout
                // spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Retries only when called with a positive index, counting savedPage down
                if (pageIndex > 0) {
                    savedPage -= 1;
                } else {
                    return;
                }
                fetchRecords(savedPage, key);
            }

            @Override
            public void onSuccess(String data) {
                // The upgrade banner is recomputed on every successful reply, so it follows the
                // current VIP state.
                if (ChargeManager.getInstance().isVip()) {
                    seeMoreRepliesLayout.setVisibility(View.GONE);
                } else {
                    seeMoreRepliesLayout.setVisibility(View.VISIBLE);
                }
                // An empty body leaves `records` and both loading indicators as they are.
                if (!StringUtil.isEmpty(data)) {
                    try {
                        JSONObject root = new JSONObject(data);
                        // `getString` returns the "data" member as text (a nested object becomes
                        // its JSON form), which Gson maps to one `LoveTalkInfo` whose `getList()`
                        // holds the page items.
                        String dataArr = root.getString("data");
                        LoveTalkInfo loveTalkInfo = GsonUtils.jsonToBean(dataArr, LoveTalkInfo.class);

                        responseList = Collections.singletonList(loveTalkInfo);
                        if (currentPage == 1) {
                            // Cleared even when the new page is empty, so an empty search result
                            // leaves an empty grid plus the toast.
                            records.clear();
                            if (responseList.get(0) == null || responseList.get(0).getList() == null || responseList.get(0).getList().isEmpty()) {
                                showToastText("暂无数据");
                            } else {
                                // For a user who is not VIP the first page shows at most two entries
                                if (!ChargeManager.getInstance().isVip() && responseList.get(0).getList().size() > 2) {
                                    // Example: a page of 5 items for a non-VIP user adds only
                                    // items 0 and 1; pages of 2 or fewer are added whole. `addAll`
                                    // copies the elements out of the `subList` view.
                                    records.addAll(responseList.get(0).getList().subList(0, 2));
                                } else {
                                    records.addAll(responseList.get(0).getList());
                                }
                                historyLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            // The adapter is created lazily on the first page-1 reply, and only
                            // then bound to `records`; every later page relies on that shared
                            // reference.
                            if (adapter == null) {
                                adapter = new LoveTalkRecordAdapter(TalkRecordActivity.this);
                                adapter.setItems(records);
                                gridView.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        } else {
                            if (responseList.get(0) == null || responseList.get(0).getList() == null || responseList.get(0).getList().isEmpty()) {
                                // This call ends the load-more state itself, which is why the
                                // branch can return before the finish calls below.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                // Non-VIP users get a prompt instead of new rows, and their grid
                                // keeps its current entries.
                                if (ChargeManager.getInstance().isVip()) {
                                    records.addAll(responseList.get(0).getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToastText("开通会员查看更多!");
                                }
                            }
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    } catch (JSONException e) {
                        // A response whose body lacks a "data" string ends up here and only ends
                        // the loading state.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }

            }
        });

    }

    /**
     * Clears `records` before sending the request, but the adapter is not notified until the reply
     * arrives. The keyword is saved to history only when non-empty, after the request has gone
     * out.
     */
    private void onSearchClick(View view) {
        String key = searchEt.getText().toString();
        records.clear();
        currentPage = 1;
        fetchRecords(0, key);

        if (StringUtil.isNotEmpty(key)) {
            SPUtils.addSearchHistory(key);
        }
    }

    private void onVipClick(View view) {
        Utils.goVipCenter(this, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the soft keyboard whenever the screen leaves the foreground, for example after
        // typing a search.
        hideKeyboardForActivity(this);
    }
}
