/*
 * Binds each ChargeInfo plan into a VipCenterItemBinding row with a discount badge or text, a
 * per-day price, the promotion price and a struck-through original price. One selectedPosition
 * field marks the highlighted row, and every bind reads it to set the selected state.
 * selectPosition moves the highlight and redraws the old and new rows. setSelectedPosition only
 * stores the index, so the caller has to refresh the list afterwards.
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
import com.mibelix.input.R
import com.mibelix.input.manager.ChargeManager
import com.mibelix.input.manager.bean.ChargeInfo
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.Utils
import ui.binding2.VipCenterItemBinding

class ChargeAdapter : BaseQuickAdapter<ChargeInfo, ChargeAdapter.ChargeViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted until another position is chosen.
     */
    private var selectedPosition = 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int, item: ChargeInfo?) {
        item ?: return


        // Row 0 always gets the ic_vip_discounts badge, whatever its product id.
        if (position == 0) {
            holder.binding.run {
                discountsImage.visibility = View.VISIBLE
                discountsImage.setBackgroundResource(R.mipmap.ic_vip_discounts)
            }
        } else {

            // A product id ending in ".week" gets the first-week badge only while ChargeManager
            // reports the VIP as expired. Any other row hides the badge and shows the price
            // difference as the discount text.
            if (item.productId.endsWith(".week") && ChargeManager.getInstance().isVipExpired) {
                holder.binding.run {
                    discountText.text = "新用户首周专享"
                    discountsImage.visibility = View.VISIBLE
                    discountsImage.setBackgroundResource(R.mipmap.ic_vip_discounts2)
                }

            } else {
                holder.binding.run {
                    discountsImage.visibility = View.GONE
                    discountText.text = "立减${Utils.setFormat("#.##", item.calculatePriceDifference().toString())}"
                }
            }

        }
        // Per-day price. Weekly plans divide promotionPrice by quantity. Other plans treat
        // quantity as months of 30 days, so a plan with quantity 3 and promotionPrice 30 divides
        // 30 by 90.
        var unitPrice =
            if (item.isWeek)
                Utils.div(item.promotionPrice, item.quantity, 1)
            else {
                Utils.div(item.promotionPrice, "${item.quantity.toInt() * 30}", 1)
            }

        // A zero result is shown as 0.01 so the tip never reads 0 per day.
        if(unitPrice==0f){
            unitPrice = 0.01f
        }

        // Untitled plans build the time label from quantity as months and prefix the tip with
        // "低至". Titled plans show the title instead. In both cases a quantity of 360 or more gets
        // a fixed label and a 0.01 tip, and unitPrice is ignored.
        if (StringUtil.isEmpty(item.title)) {
            if (item.quantity.toInt() >= 360) {
                holder.binding.run {
                    timeText.text = "终身会员"
                    tipText.text = "0.01元/天"
                }
            } else {
                holder.binding.run {
                    timeText.text = "${item.quantity}个月"
                    tipText.text = "低至${unitPrice}元/天"
                }
            }
        } else {
            if (item.quantity.toInt() >= 360) {
                holder.binding.run {
                    tipText.text = "0.01元/天"
                    timeText.text = "终身会员"
                }
            } else {
                holder.binding.run {
                    timeText.text = item.title
                    tipText.text = "${unitPrice}元/天"
                }

            }
        }

        holder.binding.priceText.text = Utils.setFormat("#.##", item.promotionPrice)

        holder.binding.oldPriceText.text = "原价${Utils.setFormat("#.##", item.price)}"
        // Assigning flags replaces all paint flags, which drops anti-aliasing, so the next line
        // turns it back on.
        holder.binding.oldPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.binding.oldPriceText.paint.isAntiAlias=true
        // Both branches set the state explicitly, so a recycled holder never keeps the highlight
        // of the row it showed before.
        if (selectedPosition == position) {
            holder.binding.run {
                backgroundImage.isSelected = true
                discountText.isSelected = true
            }
        } else {
            holder.binding.run {
                backgroundImage.isSelected = false
                discountText.isSelected = false
            }
        }

    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    // Method to set the selected position programmatically
    fun selectPosition(position: Int) {

        // Repeated or out-of-range positions are ignored. The old index is saved before it is
        // overwritten so that both rows get rebound.
        if (selectedPosition == position) return
        if (position in 0 until itemCount) {
            val position1 = selectedPosition
            selectedPosition = position
            notifyItemChanged(position1)
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Has no range check and sends no change notification.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ChargeViewHolder {
        return ChargeViewHolder(parent)
    }

    // ViewHolder class for the RecyclerView
    class ChargeViewHolder(
        parent: ViewGroup,
        val binding: VipCenterItemBinding = VipCenterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
