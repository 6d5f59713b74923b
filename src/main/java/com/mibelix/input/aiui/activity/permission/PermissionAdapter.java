/*
 * Shows one row per tip, with the permission label at the same index as the row's heading. The
 * activity supplies both lists through the setters before it attaches the adapter, and the row
 * count follows tips alone.
 */
package com.mibelix.input.aiui.activity.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibelix.input.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    Context context;



    public PermissionAdapter(Context context) {
        this.context = context;
    }

    public void setPermissionNames(List<String> permissionNames) {
        this.permissionNames = permissionNames;
    }

    List<String> permissionNames;
    List<String> tips;

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        // There are zero rows until setTips gets a non-null list, so the adapter can be attached
        // before its data.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int i) {
        return tips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row views are recycled: a new row is inflated and given a ViewHolder only when none is
        // passed in; otherwise the holder stored in its tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            holder =new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // permissionNames must hold at least as many entries as tips because it is read at the
        // same index, and a null label is shown as the text "null".
        holder.permissionText.setText(permissionNames.get(i)+"使用说明:");
        holder.tipText.setText(tips.get(i));
        return view;
    }

    static class ViewHolder {
        TextView permissionText;
        TextView tipText;
        ViewHolder(View view){
            permissionText=(TextView)view.findViewById(R.id.m_permission_tv);
            tipText=(TextView)view.findViewById(R.id.m_tip_tv);
        }
    }
}
