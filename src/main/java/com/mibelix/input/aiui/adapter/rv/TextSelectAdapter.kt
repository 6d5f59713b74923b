/*
 * Shows TextBean images in GuideKeyboardItemBinding rows and keeps the selection in each bean's
 * isSelected flag. selectByTitle selects by title and toggleSelection flips one row, and both
 * clear the flag on every other row. getSelectedItem reads the flags back. The drag-and-swipe
 * callbacks remove or swap list entries.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.GuideKeyboardItemBinding

class TextSelectAdapter  :
    BaseQuickAdapter<TextBean, TextSelectAdapter.TextSelectViewHolder>() ,
    DragAndSwipeDataCallback {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): TextSelectViewHolder {
        return TextSelectViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: TextSelectViewHolder, position: Int, item: TextBean?
    ) {
        item?.let {
            holder.binding.run {
                bgKeyboardIv.isSelected = it.isSelected
                // The background comes from the bean's imgId. isSelected on both views lets their
                // drawables show the selected state.
                bgKeyboardIv.setBackgroundResource(item.imgId)
                selectIv.isSelected = it.isSelected
            }
        }
    }

    /**
     * 获取当前选中的Item
     */
    fun getSelectedItem(): TextBean? {
        // Walks positions through getItem, skips null entries and returns the first flagged bean,
        // or null.
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item != null && item.isSelected) {
                return item
            }
        }
        return null
    }

    /**
     * 更新选中状态
     * @return 列表中对应项的位置，-1表示没有找到该项
     */
    fun selectByTitle(title: String): Int {
        // Every other item is cleared, and each row whose selected state changes is redrawn.
        var position = -1
        for (j in 0 until itemCount) {
            val item = getItem(j)
            // Every row whose title matches is selected, and the index of the last match is
            // returned. A null item never matches, so it is neither changed nor counted.
            if (item?.title.equals(title)) {
                if (item != null) {
                    item.isSelected = true
                    notifyItemChanged(j)
                }
                position = j
            } else if (item != null && item.isSelected) {
                item.isSelected = false
                notifyItemChanged(j)
            }
        }
        return position
    }

    //选择的进行取反
    fun toggleSelection(position: Int) {

        // Toggling the row that is already selected clears it and leaves nothing selected. With
        // row 2 selected, toggleSelection(3) clears row 2 and selects row 3. An out-of-range
        // position only clears.
        for (j in 0 until itemCount) {
            val item = getItem(j)
            if (j == position) {
                item?.let {
                    it.isSelected = !it.isSelected
                    notifyItemChanged(position)
                }
            } else if (item != null && item.isSelected) {
                item.isSelected = false
                notifyItemChanged(j)
            }
        }
    }

    class TextSelectViewHolder(
        parent: ViewGroup,
        val binding: GuideKeyboardItemBinding = GuideKeyboardItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Called by the drag-and-swipe helper when a row is swiped away.
     */
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    /**
     * Keeps the list order in step with a drag.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        swap(fromPosition, toPosition)
    }
}
