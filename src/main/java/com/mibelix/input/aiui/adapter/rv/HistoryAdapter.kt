/*
 * Binds Bills.HistoryBean records into HistoryItemBinding rows showing the title, the fee with a 元
 * suffix, the time and a status label. A status of exactly "1" gets white text on the rect_theme_7
 * background. Any other status, null included, gets gray text on rect_white_7. Each holder
 * inflates its own binding from the parent's context.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.R
import com.mibelix.input.network.bean.Bills
import ui.binding2.HistoryItemBinding

class HistoryAdapter :
    BaseQuickAdapter<Bills.HistoryBean, HistoryAdapter.HistoryViewHolder>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): HistoryViewHolder {
        return HistoryViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: HistoryViewHolder, position: Int, item: Bills.HistoryBean?
    ) {

        // A null item leaves the holder untouched, so it keeps whatever it showed last.
        item?.run {
            holder.binding.run {
                desc.text = title
                coins.text = "${fee}元"
                trade.text = time
                // With the literal on the left, a null status compares as false and falls into the
                // else branch. Each branch sets the text, the color and the background, so
                // recycled rows never mix styles.
                if("1" == status){
                    typeTv.text = "取消订阅"
                    typeTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                    typeTv.setBackgroundResource(R.drawable.rect_theme_7)
                }else{
                    typeTv.text = "已失效"
                    typeTv.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.txt_gray
                        )
                    )
                    typeTv.setBackgroundResource(R.drawable.rect_white_7)
                }
            }
        }
    }

    class HistoryViewHolder(
        parent: ViewGroup,
        val binding: HistoryItemBinding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
