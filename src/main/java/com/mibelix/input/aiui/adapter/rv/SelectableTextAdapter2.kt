/*
 * Shows TextBean entries as selectable tabs whose text comes from titleOrName and whose background
 * selector depends on the stored gender setting, and supports drag-and-swipe removal and
 * reordering through the adapter's list. Selection lives in each item's isSelected flag:
 * selectItem keeps at most one flagged item among those it visits, and findSelectedItem and
 * findSelectedPosition scan from the top to read it back.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.R
import com.mibelix.input.network.bean.TextBean
import com.mibelix.input.utils.SPUtils
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.MyInputMethodTabBinding

/**
 * Adapter with embedded holder; ViewBinding.
 */
class SelectableTextAdapter2 : BaseQuickAdapter<TextBean, SelectableTextAdapter2.SelectableTextHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): SelectableTextHolder = SelectableTextHolder(parent)

    override fun onBindViewHolder(
        holder: SelectableTextHolder,
        position: Int,
        item: TextBean?
    ) {
        holder.binding.nameTv.isSelected = item?.isSelected == true
        holder.binding.nameTv.text = item?.titleOrName

        // The gender is read on every bind, so rows bound after the setting changes pick up the
        // other selector; a value equal to "女" picks the first drawable and anything else,
        // including null, picks the second.
        when(SPUtils.getGender()){
            "女"->{
                holder.binding.nameTv.setBackgroundResource(R.drawable.selector_cff6765_transparent)
            }
            else->{
                holder.binding.nameTv.setBackgroundResource(R.drawable.selector_c6582ff_transparent)
            }
        }
    }

    override fun dataRemoveAt(position: Int) = removeAt(position)

    override fun dataMove(fromPosition: Int, toPosition: Int) = move(fromPosition, toPosition)

    /** 单选模式：选中指定索引，取消其他选中状态 */
    fun selectItem(position: Int) {
        // Example: with A selected among A, B, C, selectItem(2) clears A and notifies row 0,
        // leaves B alone, flags C, then notifies row 2 after the loop.
        for (i in 0 until itemCount) {
            getItem(i)?.let { item ->
                if (i == position) {
                    item.isSelected = true
                } else if (item.isSelected) {
                    item.isSelected = false
                    // Inside the loop only rows whose flag actually went from set to cleared are
                    // notified; the target row is notified once after the loop.
                    notifyItemChanged(i)
                }
            }
        }
        notifyItemChanged(position)
    }

    /** 查找当前选中的项，没有则返回 null */
    fun findSelectedItem(): TextBean? {
        // Returns the first flagged item, so if several are flagged the lowest index wins.
        for (i in 0 until itemCount) {
            val item = getItem(i) ?: continue
            if (item.isSelected) return item
        }
        return null
    }

    /** 查找当前选中的位置，没有则返回 -1 */
    fun findSelectedPosition(): Int {
        for (i in 0 until itemCount) {
            val item = getItem(i) ?: continue
            if (item.isSelected) return i
        }
        return -1
    }

    class SelectableTextHolder(
        parent: ViewGroup,
        val binding: MyInputMethodTabBinding = MyInputMethodTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
