/*
 * Binds each ChargeInfo price plan into a VipCenterItemBinding2 row. Each row shows a discount
 * label, a per-day price, a duration label, the promotion price, the struck-through original
 * price, and a highlight when it is the selected row. The selection is held in selectedPosition,
 * and onBindViewHolder compares it with the row position, so a row shows a new selection only
 * after it is rebound. setSelectedPosition rebinds the old and new rows itself, while
 * setSelectedPositionSilently only stores the index and leaves refreshing to the caller.
 */
package com.mibelix.input.aiui.adapter.rv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.manager.ChargeManager
import com.mibelix.input.manager.bean.ChargeInfo
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.Utils
import ui.binding2.VipCenterItemBinding2

class ChargeInfoAdapter : BaseQuickAdapter<ChargeInfo, ChargeInfoAdapter.ChargeInfoViewHolder>() {

    /**
     * Starts at 0, so the first plan is drawn selected before either setter is called.
     */
    private var selectedPosition = 0

    public fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ChargeInfoViewHolder {
        return ChargeInfoViewHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChargeInfoViewHolder, position: Int, item: ChargeInfo?) {
        if (item == null) return
        
        if (item.isWeek) {
            holder.binding.discountsIv.visibility = View.VISIBLE
        } else {
            holder.binding.discountsIv.visibility = View.GONE
        }
        
        // The first-week label is used only for week plans while ChargeManager reports the VIP as
        // expired; every other plan shows the amount saved, taken from calculatePriceDifference.
        if (item.isWeek && ChargeManager.getInstance().isVipExpired) {
            holder.binding.discountTv.text = "新用户首周专享"
        } else {
            holder.binding.discountTv.text = "立减" + Utils.setFormat("#.##", item.calculatePriceDifference().toString()) + "元！"
        }

        // 周卡按数量计算，其余按月数折算成天
        val dayPrice: Float = if (item.isWeek) {
            Utils.div(item.promotionPrice, item.quantity, 1)
        } else {
            // Non-week quantities count as months of 30 days each: a quantity of 3 with a
            // promotion price of 90 divides by 90 days, giving 1 per day.
            Utils.div(item.promotionPrice, "" + item.quantity.toInt() * 30, 1)
        }
        
        // A zero per-day result is shown as 0.01, so the label never reads zero.
        val perDay = if (dayPrice == 0f) 0.01f else {
            dayPrice
        }
        
        if (StringUtil.isEmpty(item.title)) {
            // Quantities of 360 or more are shown as a lifetime plan with a fixed per-day label,
            // whether or not a title is set.
            if (item.quantity.toInt() >= 360) {
                holder.binding.timeTv.text = "终身会员"
                holder.binding.tipTv.text = "0.01元/天"
            } else {
                holder.binding.timeTv.text = item.quantity.toString() + "个月"
                holder.binding.tipTv.text = "低至" + perDay + "元/天"
            }
        } else {
            if (item.quantity.toInt() >= 360) {
                holder.binding.tipTv.text = "0.01元/天"
                holder.binding.timeTv.text = "终身会员"
            } else {
                holder.binding.timeTv.text = item.title
                holder.binding.tipTv.text = perDay.toString() + "元/天"
            }
        }
        
        holder.binding.priceTv.text = Utils.setFormat("#.##", item.promotionPrice)
        holder.binding.oldPriceTv.text = "原价" + Utils.setFormat("#.##", item.price)
        // Assigning flags replaces every other paint flag, which is why anti-aliasing is switched
        // back on in the next line.
        holder.binding.oldPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.binding.oldPriceTv.paint.isAntiAlias = true
        
        if (selectedPosition == position) {
            holder.binding.bgIv.isSelected = true
            holder.binding.discountTv.isSelected = true
        } else {
            holder.binding.bgIv.isSelected = false
            holder.binding.discountTv.isSelected = false
        }
    }

    /**
     * 更新选中位置，但不触发notifyDataSetChanged
     * @param position 要更新的位置
     */
    public fun setSelectedPositionSilently(position: Int) {
        selectedPosition = position
        // 不调用notifyDataSetChanged
    }

    /**
     * 更新选中位置并刷新UI
     * @param position 要更新的位置
     */
    public fun setSelectedPosition(position: Int) {
        // Positions outside 0 until itemCount are ignored. Otherwise both the previously selected
        // row and the new one are rebound, so only their highlight changes.
        if (selectedPosition == position) return
        if (position >= 0 && position < itemCount) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * ViewHolder类，使用ViewBinding
     */
    class ChargeInfoViewHolder(
        parent: ViewGroup,
        val binding: VipCenterItemBinding2 =
            VipCenterItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
