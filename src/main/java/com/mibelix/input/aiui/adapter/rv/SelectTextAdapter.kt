/*
 * Lists TextBean titles with at most one row marked selected, and selecting the marked row again
 * clears the choice. selectedPosition is public, so writing it directly changes the state without
 * rebinding anything. selectItem updates it and rebinds only the rows whose state changed.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import ui.binding2.ItemTextSelect4Binding

class SelectTextAdapter : BaseQuickAdapter<TextBean, SelectTextAdapter.SelectTextViewHolder>() {

    companion object {
        private const val TAG = "SelectTextRVAdapter"
    }

    var selectedPosition = -1
    
    /**
     * 获取当前选中的位置
     */
    fun getCurrentPosition(): Int {
        return selectedPosition
    }
    
    /**
     * 用于直接更新指定位置的选中状态
     * @param position 需要更新选中状态的位置
     */
    public fun selectItem(position: Int) {
        val oldPosition = selectedPosition

        // Selecting the current row again sets the index to -1; for example, selecting 2 twice
        // leaves nothing selected.
        if (position == oldPosition) {
            // 如果点击了已选中项，则取消选中
            selectedPosition = -1
            notifyItemChanged(oldPosition)
        } else {
            // 更新选中位置
            selectedPosition = position

            // 更新旧位置UI
            if (oldPosition >= 0 && oldPosition < itemCount) {
                notifyItemChanged(oldPosition)
            }

            // 更新新位置UI
            if (selectedPosition >= 0 && selectedPosition < itemCount) {
                notifyItemChanged(selectedPosition)
            }
        }
    }
    
    /**
     * 获取当前选中的文本项
     */
    public fun getSelectedItem(): TextBean? {
        // With no selection, this passes -1 to getItem.
        return getItem(selectedPosition)
    }
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SelectTextViewHolder {
        return SelectTextViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SelectTextViewHolder, position: Int, item: TextBean?) {
        // 设置文本内容
        holder.binding.contentTv.text = item?.title
        // Both views of a row receive the same selected flag, so they always show the same state.
        holder.binding.contentTv.isSelected = (selectedPosition == position)
        // 设置选中状态
        holder.binding.contentEt.isSelected = (selectedPosition == position)
    }

    /**
     * ViewHolder类，使用ViewBinding
     */
    class SelectTextViewHolder(
        parent: ViewGroup,
        val binding: ItemTextSelect4Binding =
            ItemTextSelect4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
