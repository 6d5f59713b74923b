/*
 * Supplies list rows built from an array of titles, and each row can expand into a detail panel
 * filled from a parallel list of PersonalInfo. The row count and header text come from titles,
 * while the panel reads personalInfos at the same position. Tapping a row header toggles
 * expandedStates and redraws through notifyDataSetChanged, so at most one row stays open. The look
 * link in an open row starts an activity chosen by the info's look string. setMode(1) shows plain
 * titles with no expansion.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.mine.BillsActivity;
import com.mibelix.input.aiui.activity.mine.UserInfoActivity;
import com.mibelix.input.aiui.activity.personal.HistoryActivity;
import com.mibelix.input.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalAdapter extends BaseAdapter {

    String[] titles;
    Context context;
    /**
     * Maps row position to expanded state. The row click handler keeps at most one entry true, and
     * a missing entry means collapsed.
     */
    HashMap<Integer, Boolean> expandedStates = new HashMap<>();
    /**
     * Only the value 1 changes behavior: it hides every detail panel and skips the row click
     * handler.
     */
    int mode;
    /**
     * Read by row position, in step with titles, and only touched for expanded rows.
     */
    List<PersonalInfo> personalInfos;

    public PersonalAdapter(Context context) {
        this.context = context;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // If no titles have been set yet, the list is empty.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mNameTv.setText(titles[position]);
        if (mode == 1) {
            holder.layout.setVisibility(View.GONE);
        } else if (expandedStates.get(position) != null && expandedStates.get(position)) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
            holder.mObjectiveTv.setText(personalInfos.get(position).objective);
            holder.mSceneTv.setText(personalInfos.get(position).scene);
            // Rows whose look is peiyin or consume have no collect count, so that view is hidden.
            if (personalInfos.get(position).look.equals("peiyin")||personalInfos.get(position).look.equals("consume")){
                holder.mCollectNumTv.setVisibility(View.GONE);
            }else {
                holder.mCollectNumTv.setVisibility(View.VISIBLE);
                holder.mCollectNumTv.setText(personalInfos.get(position).collectNum);
            }
            // The look link routes on the same string. userinfo_phone or userinfo_third opens
            // UserInfoActivity, peiyin opens MainActivity at index 0, consume opens BillsActivity,
            // and history opens HistoryActivity with the info's key. Any other value does nothing.
            holder.mLookTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (personalInfos.get(position).look.equals("userinfo_phone") || personalInfos.get(position).look.equals("userinfo_third")) {
                        intent.setClass(context, UserInfoActivity.class);
                        context.startActivity(intent);
                    } else if (personalInfos.get(position).look.equals("peiyin")) {
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("index", 0);
                        context.startActivity(intent);
                    } else if (personalInfos.get(position).look.equals("consume")) {
                        intent.setClass(context, BillsActivity.class);
                        context.startActivity(intent);
                    } else if (personalInfos.get(position).look.equals("history")) {
                        intent.setClass(context, HistoryActivity.class);
                        intent.putExtra("key", personalInfos.get(position).key);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.layout.setVisibility(View.GONE);
            holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
        }
        if (mode != 1) {
            holder.mInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 0 open, tapping row 2 clears the map and stores 2 as true.
                    // Tapping row 2 again stores false, which leaves every row closed.
                    if (expandedStates.get(position) != null && expandedStates.get(position)) {
                        expandedStates.put(position, false);
                    } else {
                        expandedStates.clear();
                        expandedStates.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_info_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.m_objective_tv)
        TextView mObjectiveTv;
        @BindView(R.id.m_scene_tv)
        TextView mSceneTv;
        @BindView(R.id.m_collect_num_tv)
        TextView mCollectNumTv;
        @BindView(R.id.m_look_tv)
        TextView mLookTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * @param mode 为 1 时不显示展开内容，也不响应展开点击
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPersonalInfos(List<PersonalInfo> personalInfos) {
        this.personalInfos = personalInfos;
    }
}
