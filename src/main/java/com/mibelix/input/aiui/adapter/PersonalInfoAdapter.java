/*
 * Binds an array of row names to inflated list rows in one of two modes, chosen by type. When type
 * is 1, each row shows only its name. Otherwise each row can expand to show details from the
 * PersonalInfo at the same index in items. checkedMap records which position is expanded; tapping
 * a row's info area updates it and calls notifyDataSetChanged, so getView redraws every row from
 * the map. getCount follows infos alone, and the expanded row's look text opens a screen chosen by
 * the item's look value.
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

import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.activity.mine.BillsActivity;
import com.mibelix.input.aiui.activity.mine.UserInfoActivity;
import com.mibelix.input.aiui.activity.personal.HistoryActivity;
import com.mibelix.input.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalInfoAdapter extends BaseAdapter {

    Context context;

    /**
     * Row names; their length sets the row count, so items must hold an entry for any position
     * that gets expanded.
     */
    String[] infos;

    /**
     * 1 means plain rows; any other value, including the default 0, makes rows expandable.
     */
    int type;

    List<PersonalInfo> items;

    /**
     * Maps position to expanded flag; a missing key counts as collapsed, and the click handler
     * keeps at most one true entry.
     */
    HashMap<Integer, Boolean> checkedMap = new HashMap<>();


    public PersonalInfoAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalViewHolder holder;

        // A recycled row keeps whatever the previous row left, so visibility and arrow icon are
        // set on every bind below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new PersonalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PersonalViewHolder) convertView.getTag();
        }

        holder.nameText.setText(infos[position]);

        if (type == 1) {//普通项目

            holder.expandLayout.setVisibility(View.GONE);

        } else {//可展开项目

            if (checkedMap.get(position) == null || !checkedMap.get(position)) {

                holder.expandLayout.setVisibility(View.GONE);

                holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_right_gray);

            } else {

                holder.expandLayout.setVisibility(View.VISIBLE);

                holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_down_gray);

                holder.objectiveText.setText(items.get(position).objective);
                holder.sceneText.setText(items.get(position).scene);

                // Rows whose look is "peiyin" or "consume" hide the collect count; look must be
                // non-null, since equals is called on it.
                if (items.get(position).look.equals("peiyin") || items.get(position).look.equals("consume")) {
                    holder.collectNumText.setVisibility(View.GONE);
                } else {
                    holder.collectNumText.setVisibility(View.VISIBLE);
                    holder.collectNumText.setText(items.get(position).collectNum);
                }

                holder.lookText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();

                        // Both userinfo look values open the same screen; a look matching none of
                        // the four branches starts nothing.
                        if (items.get(position).look.equals("userinfo_phone") || items.get(position).look.equals("userinfo_third")) {//查看个人信息

                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);

                        } else if (items.get(position).look.equals("peiyin")) {//查看我的配音

                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index", 0);
                            context.startActivity(intent);

                        } else if (items.get(position).look.equals("consume")) {//查看消费记录

                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);

                        } else if (items.get(position).look.equals("history")) {//查看搜索历史

                            intent.setClass(context, HistoryActivity.class);
                            // Only the history branch forwards the item's key, under the extra
                            // name "key".
                            intent.putExtra("key", items.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });
            }

            // Set on every bind so the listener captures this row's position even when the view
            // was recycled from another row.
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Example: with row 1 expanded the map is {1=true}; tapping row 2 clears it to
                    // {2=true}, so row 1 collapses; tapping row 2 again stores {2=false} and no
                    // row is expanded.
                    if (checkedMap.get(position) == null || !checkedMap.get(position)) {
                        checkedMap.clear();
                        checkedMap.put(position, true);
                    } else {
                        checkedMap.put(position, false);
                    }

                    // Rebinds all visible rows so each redraws its expand state from the map.
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    static class PersonalViewHolder {

        LinearLayout infoLayout;
        TextView nameText;
        ImageView arrowIcon;

        LinearLayout expandLayout;
        TextView objectiveText, sceneText, collectNumText;
        TextView lookText;

        PersonalViewHolder(View view) {
            nameText = view.findViewById(R.id.m_name_tv);
            arrowIcon = view.findViewById(R.id.m_arrow_iv);
            infoLayout = view.findViewById(R.id.m_info_ll);

            expandLayout = view.findViewById(R.id.layout);
            objectiveText = view.findViewById(R.id.m_objective_tv);
            sceneText = view.findViewById(R.id.m_scene_tv);
            collectNumText = view.findViewById(R.id.m_collect_num_tv);
            lookText = view.findViewById(R.id.m_look_tv);
        }
    }

}
