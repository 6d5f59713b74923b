/*
 * Backs a list of tools, each shown as a title plus an image loaded with Glide. setData hands the
 * list to the base adapter and also keeps a private copy in tools. filterByName rebuilds the
 * displayed data from that copy, so setData must run before filtering has anything to match.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mibelix.input.R;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolsAdapter extends BaseItemAdapter<ToolsBean> {

    /**
     * Layout resource used for every row; each ToolsViewHolder passes it to the BaseViewHolder
     * constructor.
     */
    private int layoutResId = -1;

    public ToolsAdapter(@NonNull Context context, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public void setData(@Nullable List<ToolsBean> list) {
        super.setData(list);
        tools.clear();
        if (list != null) {
            tools.addAll(list);
        }
    }
    /**
     * Full, unfiltered set kept apart from getData(). filterByName clears and refills getData(),
     * so without this copy a narrowing filter could not be widened again.
     */
    List<ToolsBean> tools = new ArrayList<>();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view-type argument is ignored, so all rows share one holder class and one layout.
        return new ToolsViewHolder();
    }


    /**
     * Shows only tools whose name contains the query as literal text, ignoring case, and whose
     * type is not -1; items with empty names are skipped. An empty query keeps every such tool.
     * Example: with tools "Translate" and "Rewrite", the query "tr" keeps only "Translate". A null
     * query becomes the text "null" through String.valueOf.
     */
    public void filterByName(String name) {
        // 处理特殊字符，避免正则表达式错误
        if (!StringUtil.isEmpty(name)) {
            name = name.replaceAll("\\\\", ""); // 移除反斜杠
        }

        getData().clear();
        // 使用不区分大小写的模式
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(name)));
        for (int i = 0; i < tools.size(); i++) {
            if (StringUtil.isEmpty(tools.get(i).getName())) continue;
            ToolsBean bean = tools.get(i);
            Matcher matcher = pattern.matcher(bean.getName());
            if (matcher.find() && bean.type!=-1) {
                getData().add(bean);
            }
        }
        notifyDataSetChanged();
    }

    private final class ToolsViewHolder extends BaseViewHolder {

        private final ImageView iconView;
        private final TextView titleView;

        {
            titleView = findViewById(R.id.title_tv);
            iconView = findViewById(R.id.img_iv);
        }


        public ToolsViewHolder() {
            super(layoutResId);
        }

        @Override
        public void onBindView(int i) {
            ToolsBean bean = (ToolsBean) ToolsAdapter.this.getItem(i);
            titleView.setText(bean.getName());
            Glide.with(ToolsAdapter.this.getContext()).load(bean.backUrl).into(iconView);
        }
    }
}
