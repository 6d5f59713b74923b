/*
 * Shows TextBean names as single-select tabs. The selected look comes from the name view's
 * selected state, and the state itself is kept in each bean's isSelected flag. A selection can be
 * made by position, by bean equality or by id. Each of the three paths clears the other flags and
 * then redraws the affected rows. getSelectedItem reads the first flag back, and drag and swipe
 * change the list through swap and removeAt.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.ItemSpeechGeneratorTabBinding

class SingleSelectAdapter2 : BaseQuickAdapter<TextBean, SingleSelectAdapter2.SingleSelectViewHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SingleSelectViewHolder {
       return SingleSelectViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SingleSelectViewHolder, position: Int, item: TextBean?) {
        holder.binding.nameTv.text = item?.name
        // Setting selected on the TextView drives its state-based styling. A null item binds as
        // unselected.
        holder.binding.nameTv.setSelected(item?.isSelected() ?: false)
    }

    /**
     * Clears every selected row first and then flags position. If getItem returns null for that
     * position, the method ends with no row selected.
     */
    fun selectPosition(position: Int) {
        val dataList = items
        dataList.forEach { item ->
            if(item.isSelected) {
                item.isSelected = false
                // indexOf looks the row up by equality, so the redraw goes to the first row equal
                // to this bean.
                notifyItemChanged(items.indexOf(item))
            }
        }

        val item = getItem(position)
        item?.run {
            this.isSelected = true
            notifyItemChanged(position)
        }
    }

    // 单选：取消其他选中项，选中目标项并返回其位置
    fun selectItem(textBean: TextBean): Int {
        // index stays -1 unless a row equals textBean. In that case all flags are still cleared.
        var index = -1
        // This collects the positions whose flag changed during the pass. They are redrawn after
        // the loop.
        val selected = ArrayList<Int>()

        run breaking@{
            var thisIndex = 0

            // Rows are compared with ==, so a match depends on TextBean's equals. For [A selected,
            // B, C], selectItem(C) clears 0 and sets 2, then redraws rows 0 and 2 and returns 2.
            items.forEach { currentItem ->
                if (currentItem.isSelected && currentItem != textBean) {
                    currentItem.isSelected = false
                    selected.add(thisIndex)
                } else if(currentItem == textBean && !currentItem.isSelected) {
                    currentItem.isSelected = true
                    selected.add(thisIndex)
                    index = thisIndex
                } else if(currentItem == textBean && currentItem.isSelected) {
                    index = thisIndex
                }

                thisIndex++
            }
        }

        // A target that was already selected adds nothing here, so no row is redrawn for it.
        selected.forEach { idx ->
            notifyItemChanged(idx)
        }

        return index
    }

    // 按 id 单选，返回选中项的位置
    fun selectById(id: Int): Int {
        // This works like selectItem but matches on id. If several rows share the id, all of them
        // are flagged and the last one's index is returned. An unknown id clears every flag and
        // returns -1.
        var index = -1
        val selected = ArrayList<Int>()

        run breaking@{
            var thisIndex = 0

            items.forEach { currentItem ->
                if (currentItem.isSelected && currentItem.id != id) {
                    currentItem.isSelected = false
                    selected.add(thisIndex)
                } else if(currentItem.id == id && !currentItem.isSelected) {
                    currentItem.isSelected = true
                    selected.add(thisIndex)
                    index = thisIndex
                } else if(currentItem.id == id && currentItem.isSelected) {
                    index = thisIndex
                }

                thisIndex++
            }
        }

        selected.forEach { idx ->
            notifyItemChanged(idx)
        }

        return index
    }

    /**
     * Returns the first flagged row in list order, or null when no row is flagged.
     */
    fun getSelectedItem(): TextBean? {
        items.forEach { item ->
            if(item.isSelected) {
               return item
            }
        }

        return null
    }

    override fun dataMove(
        fromPosition: Int,
        toPosition: Int
    ) {
        // swap exchanges the two beans, and their selection flags move with them.
        swap(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

    class SingleSelectViewHolder(parent: ViewGroup,
                                 val binding: ItemSpeechGeneratorTabBinding = ItemSpeechGeneratorTabBinding.inflate(
                                     LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {}
}
