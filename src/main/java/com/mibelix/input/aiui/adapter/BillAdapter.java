/*
 * Binds a list of bill history entries to rows of a ListView. setItems stores the list, and
 * getCount reports zero while it is null. getView inflates a row once, or reuses a recycled one
 * through its holder, then chooses the amount text and the type label from the entry's numeric
 * type code. The description, serial number and time are filled in the same way for every type.
 */
package com.mibelix.input.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mibelix.input.R;
import com.mibelix.input.network.bean.Bills;

import java.util.List;

public class BillAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied. setItems does not call notifyDataSetChanged, so a visible
     * list redraws only when the caller does.
     */
    List<Bills.HistoryBean> items;
    Context context;

    public BillAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Bills.HistoryBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // The list only asks for positions below getCount, so a null list never reaches this call.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder billViewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            billViewHolder = new BillViewHolder();
            billViewHolder.desc = convertView.findViewById(R.id.desc);
            billViewHolder.trade = convertView.findViewById(R.id.trade);
            billViewHolder.coins = convertView.findViewById(R.id.coins);
            billViewHolder.type = convertView.findViewById(R.id.type_tv);
            billViewHolder.tip = convertView.findViewById(R.id.m_tip_tv);
            convertView.setTag(billViewHolder);
        } else {
            // A recycled row keeps the holder set as its tag, which avoids repeating the
            // findViewById lookups.
            billViewHolder = (BillViewHolder) convertView.getTag();
        }
        // Integer.parseInt throws NumberFormatException if the type string is null or not a
        // decimal integer.
        int type = Integer.parseInt(items.get(position).getType());

        // Visibility is reset on every bind because a recycled row may have been hidden by type
        // 15.
        billViewHolder.coins.setVisibility(View.VISIBLE);
        switch (type) {
            // Types 12 to 14 show the fee with a yuan suffix and an invoice label. The state then
            // refines the label: for example type "13" with state "2" shows rejected, "1" shows
            // under review, "3" shows invoiced, and "0" or any other state keeps the issue-invoice
            // text.
            case 12:
            case 13:
            case 14:
                billViewHolder.coins.setText(items.get(position).getFee() + "元");
                billViewHolder.type.setText("开发票");
                billViewHolder.type.setTextColor(ContextCompat.getColor(context, R.color.white));
                billViewHolder.type.setBackgroundResource(R.drawable.rect_theme_7);
                if ("1".equals(items.get(position).getState())) {
                    billViewHolder.type.setText("审核中");
                } else if ("2".equals(items.get(position).getState())) {
                    billViewHolder.type.setText("已驳回");
                } else if ("3".equals(items.get(position).getState())) {
                    billViewHolder.type.setText("已开票");
                } else if ("0".equals(items.get(position).getState())) {
                    billViewHolder.type.setText("开发票");
                }

                break;
            case 15:
                // Type 15 hides the amount completely and is labelled member export.
                billViewHolder.coins.setVisibility(View.GONE);
                billViewHolder.type.setText("会员导出");
                break;
            case 18:
                // Type 18 shows the fee in yuan and is labelled live voice dubbing.
                billViewHolder.coins.setText(items.get(position).getFee() + "元");
                billViewHolder.type.setText("真人配音");
                break;
            default:
                // Every other type shows the fee without a unit and is labelled customer service
                // update.
                billViewHolder.coins.setText((items.get(position).getFee()));
                billViewHolder.type.setText("客服更新");
        }

        billViewHolder.desc.setText(items.get(position).getDescription());
        // The serial number goes on the first line and the time on the second.
        billViewHolder.trade.setText("流水号:" + items.get(position).getTradeno() + "\n" + items.get(position).getTime());
        return convertView;
    }

    /**
     * Holds the row's views after the single lookup done at inflation.
     */
    private static class BillViewHolder {
        TextView type;
        TextView desc;
        TextView tip;
        TextView coins;
        TextView trade;
    }
}
