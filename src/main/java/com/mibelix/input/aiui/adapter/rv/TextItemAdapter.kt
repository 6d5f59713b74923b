/*
 * Shows TextBean entries as rows with a title, an optional description and an image that Glide
 * loads from imgId. It also stores a selected index that starts at the first row. onBindViewHolder
 * does not read that index. setSelectedPosition rebinds the old and new rows when the index
 * changes, while setSelectedPositionSilently only stores it.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import com.mibelix.input.utils.StringUtil
import ui.binding2.MineFunRegionItemBinding

class TextItemAdapter : BaseQuickAdapter<TextBean, TextItemAdapter.TextItemViewHolder>() {

    private var selectedPosition = 0

    public fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TextItemViewHolder {
        return TextItemViewHolder(parent)
    }
    
    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int, item: TextBean?) {
        holder.binding.tv.text = item?.title
        
        // 如果有描述文本，显示
        if (item != null) {
            // Visibility is set in both branches, so a recycled row does not keep the description
            // of its previous item. A null item leaves the description view as it was.
            if (StringUtil.isNotEmpty(item.text)) {
                holder.binding.desTv.text = item.text
                holder.binding.desTv.visibility = View.VISIBLE
            } else {
                holder.binding.desTv.visibility = View.GONE
            }
        }
        
        // 加载图片
        Glide.with(holder.binding.iv.context)
            .load(item?.imgId)
            .into(holder.binding.iv)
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
        if (selectedPosition == position) return
        // Out-of-range positions are ignored, and an unchanged position returns early without
        // rebinding anything.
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
    class TextItemViewHolder(
        parent: ViewGroup,
        val binding: MineFunRegionItemBinding =
            MineFunRegionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
