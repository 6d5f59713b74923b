/*
 * Shows PersonalTable rows in a RecyclerView with a selection icon, a name and a formatted time,
 * and lets a drag-and-swipe helper remove or reorder rows through the adapter's own list.
 * onCreateViewHolder inflates a holder, onBindViewHolder fills it from the item, and
 * toggleSelection flips an item's isSelected flag and rebinds that row so the icon follows the
 * flag.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.baseutils.utils.DateTimeUtils
import com.mibelix.input.network.bean.PersonalTable
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.PeopleSetItemBinding

/**
 * Adapter with embedded holder; ViewBinding.
 */
class PersonalTableAdapter4 :
    BaseQuickAdapter<PersonalTable, PersonalTableAdapter4.PersonalTableHolder>(),
    DragAndSwipeDataCallback {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PersonalTableHolder = PersonalTableHolder(parent)

    override fun onBindViewHolder(
        holder: PersonalTableHolder,
        position: Int,
        item: PersonalTable?
    ) {
        holder.binding.selectIv.isSelected = item?.isSelected == true
        item?.name.let { holder.binding.nameTv.text = it }
        // timeStamp is divided by 1000 before formatting, so it is treated as milliseconds, while
        // formatUnixTime receives the resulting seconds value as a string.
        item?.let { holder.binding.timeTv.text = DateTimeUtils.formatUnixTime(
            "${it.timeStamp / 1000}",
            DateTimeUtils.dateTimePattern
        )}
    }

    /**
     * Both drag-and-swipe callbacks forward to the base adapter, which changes the backing list
     * and sends the matching notifications.
     */
    override fun dataRemoveAt(position: Int) = removeAt(position)

    override fun dataMove(fromPosition: Int, toPosition: Int) = move(fromPosition, toPosition)

    fun toggleSelection(position: Int) {
        // A null item ends the call without changing anything or notifying.
        val item = getItem(position) ?: return
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }

    class PersonalTableHolder(
        parent: ViewGroup,
        val binding: PeopleSetItemBinding = PeopleSetItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
