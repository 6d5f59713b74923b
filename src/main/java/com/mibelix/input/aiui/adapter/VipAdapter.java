/*
 * Binds ChargeInfo plans to rows that show a duration, a promotion price, a struck-through
 * original price and a per-day cost tip. selectedIndex picks the one row drawn with the selected
 * background. Rows are restyled only when bound, so a caller that changes selectedIndex must
 * refresh the list to see it. Only position 0 shows the discount icon. Quantities of 360 or more
 * show as a lifetime plan with a fixed tip; shorter ones show the title, or the quantity in months
 * when the title is empty.
 */
package com.mibelix.input.aiui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mibelix.input.R;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.util.List;

/**
 * 会员列表适配器
 */
public class VipAdapter extends BaseAdapter {

    Context context;

    List<ChargeInfo> charges;
    /**
     * Public so callers can move the selection; the default 0 selects the first row.
     */
    public int selectedIndex = 0;

    public VipAdapter(Context context) {
        this.context = context;
    }

    public void setCharges(List<ChargeInfo> charges) {
        this.charges = charges;
    }


    @Override
    public int getCount() {
        return charges == null ? 0 : charges.size();
    }

    @Override
    public Object getItem(int position) {
        return charges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vip, null);
            holder = new VipViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.layout);
            holder.timeText = convertView.findViewById(R.id.m_time_tv);
            holder.priceText = convertView.findViewById(R.id.m_price_tv);
            holder.oldPriceText = convertView.findViewById(R.id.m_old_price_tv);
            holder.unitText = convertView.findViewById(R.id.m_unit_tv);
            holder.tipText = convertView.findViewById(R.id.m_tip_tv);
            holder.discountIcon = convertView.findViewById(R.id.discounts_iv);
            convertView.setTag(holder);
        } else {
            holder = (VipViewHolder) convertView.getTag();
        }

        // Set on both branches so a recycled first row does not carry the icon to later rows.
        if (position == 0) {
            holder.discountIcon.setVisibility(View.VISIBLE);
        } else {
            holder.discountIcon.setVisibility(View.GONE);
        }


        if (charges.get(position).getProductType().equals("3")) {
            holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
        } else {
            holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
        }


        // Only the selected row gets rect_vip_r10; all others get rect_c9b8ff_10.
        if (selectedIndex == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.rect_vip_r10);
            holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.rect_c9b8ff_10);
            holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.txt_theme));
        }

        if (StringUtil.isEmpty(charges.get(position).getTitle())) {
            // Quantity must be an integer string, since Integer.parseInt throws
            // NumberFormatException otherwise; at 360 or more the plan is shown as lifetime with a
            // fixed 0.01 per day tip.
            if (Integer.parseInt(charges.get(position).getQuantity()) >= 360) {
                holder.timeText.setText("终身会员");
                holder.tipText.setText("约0.01元/天");

            } else {
                holder.timeText.setText(charges.get(position).getQuantity() + "个月");
                // The divisor is months times 30 as a string: quantity "3" passes "90", and the
                // result is placed between "约" and "元/天".
                holder.tipText.setText("约" + Utils.div(charges.get(position).getPromotionPrice(), "" + Integer.parseInt(charges.get(position).getQuantity()) * 30, 1) + "元/天");
            }
        } else {
            if (Integer.parseInt(charges.get(position).getQuantity()) >= 360) {
                holder.tipText.setText("约0.01元/天");
                holder.timeText.setText("终身会员");

            } else {
                // A non-empty title replaces the "N个月" label, but the per-day tip is computed the
                // same way.
                holder.timeText.setText(charges.get(position).getTitle());
                holder.tipText.setText("约" + Utils.div(charges.get(position).getPromotionPrice(), "" + Integer.parseInt(charges.get(position).getQuantity()) * 30, 1) + "元/天");
            }
        }

        holder.priceText.setText(Utils.setFormat("#.##", charges.get(position).getPromotionPrice()));
        holder.oldPriceText.setText("原价" + Utils.setFormat("#.##", charges.get(position).getPrice()));
        // setFlags replaces every paint flag with strike-through alone rather than adding to them,
        // so the next line turns anti-aliasing back on.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceText.getPaint().setAntiAlias(true);

        return convertView;
    }

    private static class VipViewHolder {
        LinearLayout itemLayout;
        TextView timeText;
        TextView priceText;
        TextView oldPriceText;
        TextView unitText;
        TextView tipText;
        View discountIcon;

    }
}
