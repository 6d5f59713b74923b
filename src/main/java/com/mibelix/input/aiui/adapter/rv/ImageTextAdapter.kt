/*
 * Shows TextBean options as image-and-title rows. Selection is not kept in the adapter; it lives
 * in each bean's isSelected flag, and binding shows bgSexIv only for flagged rows. selectByTitle
 * and toggleSelected set the target flag and clear every other flag, redrawing only the rows whose
 * flag changed. The drag-and-swipe callbacks map to the base adapter's swap and removeAt, and the
 * flags move with their beans.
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
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.ItemGuideSexBinding

/**
 * 图文类
 */
class ImageTextAdapter
    : BaseQuickAdapter<TextBean, ImageTextAdapter.ImageTextViewHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ImageTextViewHolder {
       return ImageTextViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ImageTextViewHolder, position: Int, item: TextBean?) {
        item?.let {
            holder.binding.titleTv.text=it.getTitle()
            if(it.isSelected()){
                holder.binding.bgSexIv.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the highlight's space, so a row's layout does
                // not change when its selection changes.
                holder.binding.bgSexIv.visibility = View.INVISIBLE
            }
            Glide.with(holder.itemView)
                .load(it.getImgId())
                .into(holder.binding.sexIv)
        }
    }

    // Returns the index of the last row whose title matches, or -1. For titles [A, B, A], calling
    // selectByTitle("A") selects rows 0 and 2 and returns 2.
    fun selectByTitle(title: String): Int {
        var selectedIndex = -1
        val count = itemCount
        for (i in 0 until count) {
            val item = getItem(i)
            // Kotlin's equals on a nullable receiver is false when the receiver is null, so a null
            // item or a null title never matches.
            if (item?.getTitle().equals(title)) {
                selectedIndex = i
                item?.run {
                    this.isSelected = true
                    // A matching row is redrawn even if it was already selected.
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
        return selectedIndex
    }

    // Flips the flag at pos and clears every other row. For example, with row 1 selected,
    // toggleSelected(3) clears 1 and selects 3. Calling toggleSelected(3) again leaves no row
    // selected.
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

    // 获取选中的项
    fun getSelectedItem(): TextBean? {
        // Returns the first flagged row in list order. It returns null when the list is empty or
        // no row is flagged.
        val count = itemCount
        for (i in 0 until count) {
            val item = getItem(i)
            if (item != null && item!!.isSelected()) {
                return item
            }
        }
        return null
    }

    // The drag helper calls this. swap exchanges the two positions, and each bean's isSelected
    // flag stays with its bean.
    override fun dataMove(
        fromPosition: Int,
        toPosition: Int
    ) {
        swap(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }



    class ImageTextViewHolder(parent: ViewGroup,
                              val binding: ItemGuideSexBinding = ItemGuideSexBinding.inflate(
                                  LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {}
}
