/*
 * Shows TextBean titles as tags. A selected tag differs only by its background drawable, which
 * comes from the bean's isSelected flag. toggleSelected and selectByTitle set the target flag and
 * clear the others, and they redraw only the rows whose flag changed. getSelectedItem returns the
 * first flagged bean. Drag and swipe reorder or remove beans through the base adapter, and the
 * flags stay with their beans.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.R
import com.mibelix.input.network.bean.TextBean
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.ItemUserSetAgeBinding

/**
 * 选项卡
 */
class TextTagAdapter : BaseQuickAdapter<TextBean, TextTagAdapter.TextTagViewHolder>(),
    DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TextTagViewHolder {
       return TextTagViewHolder(parent)
    }

    /**
     * A null item leaves the row's title and background as they were when last bound.
     */
    override fun onBindViewHolder(holder: TextTagViewHolder, position: Int, item: TextBean?) {
        item?.let {
            holder.binding.titleTv.text=it.title
            if(it.isSelected) {
                // Both branches set a background, so a reused row never keeps the previous row's
                // look.
                holder.binding.titleLayout.setBackgroundResource(R.drawable.rect_eae8ff_7)
            } else {
                holder.binding.titleLayout.setBackgroundResource(R.drawable.rect_c9b8ff_7)
            }
        }
    }

    /**
     * A second call on the same pos deselects it, leaving no tag selected. For example, with row 0
     * selected, toggleSelected(2) redraws rows 0 and 2, and calling it again redraws only row 2.
     */
    fun toggleSelected(pos: Int) {
        val count = itemCount
        for (i in 0 until count) {
            val item = getItem(i)
            if (i == pos) {
                item?.run {
                    this.isSelected = !this.isSelected
                    notifyItemChanged(pos)
                }
            } else {
                item?.run {
                    if (this.isSelected) {
                        this.isSelected = false
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the last matching title, or -1 when none matches. Every non-matching
     * row that was selected is cleared.
     */
    fun selectByTitle(title: String): Int {
        var idx = -1
        val count = itemCount
        for (i in 0 until count) {
            val item = getItem(i)
            // equals on a nullable receiver returns false when the item or its title is null, so a
            // null row is never treated as a match.
            if (item?.getTitle().equals(title)) {
                idx = i
                item?.run {
                    this.isSelected = true
                    notifyItemChanged(i)
                }
            } else {
                // Only rows that were selected are redrawn when they are deselected here.
                item?.run {
                    if (this.isSelected) {
                        this.isSelected = false
                        notifyItemChanged(i)
                    }
                }
            }
        }
        return idx
    }

    // 获取选中的项
    fun getSelectedItem(): TextBean? {
        // Returns the first flagged row in list order, or null for an empty list or when nothing
        // is flagged.
        val count = itemCount
        for (i in 0 until count) {
            val item = getItem(i)
            if (item != null && item!!.isSelected) {
                return item
            }
        }
        return null
    }

    override fun dataMove(
        fromPosition: Int,
        toPosition: Int
    ) {
        // swap exchanges the two beans, and each keeps its own isSelected flag.
        swap(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    /**
     * The binding inflates with attachToRoot false because RecyclerView adds the row's root
     * itself.
     */
    class TextTagViewHolder(parent: ViewGroup,
                            val binding: ItemUserSetAgeBinding = ItemUserSetAgeBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {}
}
