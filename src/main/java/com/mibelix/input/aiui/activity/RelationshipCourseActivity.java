/*
 * Shows a paged list of relationship courses, loaded by pull-to-refresh and load-more on a
 * SmartRefreshLayout. Both gestures call loadPage, which sends a JSON request with page, size and
 * action type through ChatApi and handles the reply in a TextCallback. The refresh listener and
 * the callback share the page field: refresh resets it, load-more advances it, and a failed
 * load-more steps it back. The first successful reply builds the adapter and attaches it to the
 * RecyclerView. Later replies either replace the items (page 1) or append them, and tapping an
 * item opens the course detail screen with that item's id.
 */
package com.mibelix.input.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.TextCallback;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.mibelix.input.R;
import com.mibelix.input.aiui.adapter.rv.CourseAdapter;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.bean.BaseNetBean;
import com.mibelix.input.network.bean.CourseBean;
import com.mibelix.input.utils.GsonUtils;
import com.mibelix.input.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RelationshipCourseActivity extends BaseActivity {
    LinearLayout titleLayout;
    TextView titleText;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list for the adapter. The parsed list replaces it on the first successful reply, and
     * it is cleared on later refreshes.
     */
    List<CourseBean> courses = new ArrayList<>();
    /**
     * Stays null until the first successful reply, so its nullness decides whether onSuccess
     * builds the list or updates it.
     */
    private CourseAdapter adapter;
    /**
     * Last page requested; reset to 1 on refresh and incremented before each load-more request, and
     * stepped back again when a load-more request fails.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_course;
    }

    @Override
    protected void initView() {
        titleLayout = findViewById(R.id.include_title);
        titleText = findViewById(R.id.m_title_tv);
        recyclerView = findViewById(R.id.records_list);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        setDarkTitleBar(titleLayout);
        titleText.setText("恋爱教程");

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadPage(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment makes the request ask for the next page. For example, after page 2
                // has loaded, load-more sets page to 3 and sends 3.
                loadPage(++page);
            }
        });
        // autoRefresh fires onRefresh, so the first page is fetched through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    private void loadPage(final int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        params.put("size", "20");
        params.put("action_type", "list");
        // page is sent as a number and size as the string "20"; the map is serialised to JSON
        // before sending.
        ChatApi.sendChatApi(RelationshipCourseActivity.this, "1192", GsonUtils.beanToJson(params), new TextCallback() {
            @Override
            public void onFailed(String code, String errorMessage) {
                // On failure the matching indicator is closed with failure status. For load-more,
                // page is decremented so the next attempt asks for the same page again: if page 3
                // fails, page goes back to 2 and the retry sends 3.
                if (pageNumber == 1)
                    refreshLayout.finishRefresh(false);
                else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtil.isEmpty(result)) {
                    // The reply wraps a second BaseNetBean whose list holds the courses, which is
                    // why items are read through getData().getList().
                    BaseNetBean<BaseNetBean<List<CourseBean>>> baseBean = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetBean<BaseNetBean<List<CourseBean>>>>() {
                    }.getType());
                    if (adapter == null) {
                        refreshLayout.finishRefresh();
                        courses = baseBean.getData().getList();
                        // A missing list becomes an empty one, so the adapter and the later
                        // clear() always work on a non-null list.
                        if (courses == null)
                            courses = new ArrayList<>();
                        adapter = new CourseAdapter();
                        adapter.submitList(courses);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CourseBean>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<CourseBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                                // The item is read from the adapter at the tapped position, so it
                                // reflects appended pages as well as the first one.
                                CourseBean bean = adapter.getItem(position);
                                Intent intent = new Intent(RelationshipCourseActivity.this, RelationshipCourseInfoActivity.class);
                                intent.putExtra("key", bean.getId());
                                RelationshipCourseActivity.this.startActivity(intent);
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(RelationshipCourseActivity.this));
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Page 1 after the adapter exists is a refresh: existing items are cleared
                        // and the view notified before the new page is added. Any other page only
                        // closes the load-more indicator and appends.
                        if (pageNumber == 1) {
                            courses.clear();
                            refreshLayout.finishRefresh();
                            adapter.notifyDataSetChanged();
                        } else
                            refreshLayout.finishLoadMore();
                        // A null list adds nothing.
                        if (baseBean.getData().getList() != null)
                            adapter.addAll(baseBean.getData().getList());
                    }
                }
            }
        });
    }
}
