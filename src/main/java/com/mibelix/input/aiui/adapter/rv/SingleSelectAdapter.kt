/*
 * Shows TextBean names in ItemSpeechGeneratorBinding rows and keeps the selection in each bean's
 * isSelected flag, not in the adapter. selectItem and setSelectedPosition clear every flagged
 * bean, set the new one and notify the rows that changed. getSelectedItem reads the flags back.
 * The drag-and-swipe callbacks remove or swap entries in the same list.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.ItemSpeechGeneratorBinding

class SingleSelectAdapter  :
    BaseQuickAdapter<TextBean, SingleSelectAdapter.SingleSelectViewHolder>() ,
    DragAndSwipeDataCallback {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): SingleSelectViewHolder {
        return SingleSelectViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: SingleSelectViewHolder, position: Int, item: TextBean?
    ) {
        holder.binding.run {
            nameTv.text = item?.name
            // A null item shows no name and an unselected state.
            nameTv.isSelected = item?.isSelected?:false
        }
    }

    /**
     * 获取当前选中的Item
     */
    fun getSelectedItem(): TextBean? {
        // Returns the first flagged bean in list order, or null when none is flagged or the list
        // is empty.
        for (item in items) {
            if (item.isSelected) {
                return item
            }
        }
        return null
    }

    //根据Item 选中
    fun selectItem(item: TextBean):Int {
        var position = -1
        // One pass both clears and selects, so a bean that was already selected is cleared and
        // then set again. The match uses TextBean equality, so every bean equal to the argument
        // gets selected and the last match's index is returned. If nothing matches, everything is
        // cleared and -1 is returned.
        for (j in items.withIndex()) {
            if (j.value.isSelected) {
                j.value.isSelected = false
                notifyItemChanged(j.index)
            }
            if (j.value == item) {
                j.value.isSelected = true
                position = j.index
                notifyItemChanged(j.index)
            }
        }
        return position
    }

    //单选指定位置
    fun setSelectedPosition(position: Int) {
        for (selectedItem in items) {
            if (selectedItem.isSelected) {
                selectedItem.isSelected = false
                // indexOf gives the first bean equal to this one, which is the row that gets
                // notified.
                notifyItemChanged(items.indexOf(selectedItem))
            }
        }
        // When getItem gives null for this position, the clearing loop has already run, so nothing
        // ends up selected.
        val newItem = getItem(position)
        newItem?.let {
            it.isSelected = true
            notifyItemChanged(position)
        }
    }

    class SingleSelectViewHolder(
        parent: ViewGroup,
        val binding: ItemSpeechGeneratorBinding = ItemSpeechGeneratorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Called by the drag-and-swipe helper when a row is swiped away.
     */
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    /**
     * Called while a row is dragged, so the list order follows the drag.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
       swap(fromPosition, toPosition)
    }
}
