/*
 * Shows PersonalTable entries with an icon, a name and a description. The select state comes from
 * each entry's isSelected flag. toggleSelected flips only the one row it is given, so any number
 * of rows can be selected at once, and each tap redraws just that row. Dragging swaps rows and
 * swiping removes them through the base adapter.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.PersonalTable
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.KeyboardPeopleSetItemBinding

/**
 * 人设类别类(图标、name、describe样式)
 */
class PersonalTableAdapter3 : BaseQuickAdapter<PersonalTable, PersonalTableAdapter3.PersonalTableViewHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): PersonalTableViewHolder {
       return PersonalTableViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PersonalTableViewHolder, position: Int, item: PersonalTable?) {
        // A null item or a null flag binds as unselected, so a reused view does not keep the last
        // row's selected state.
        holder.binding.selectIv.isSelected = (item?.isSelected ?: false)
        // The name is assigned even when it is null, which clears the old text on a recycled row.
        holder.binding.nameTv.text = item?.name
        item?.run {
            // A null describe clears the previous bound text on a recycled row.
            if(item.describe != null) {
                holder.binding.describeTv.text = item.describe
            } else {
                holder.binding.describeTv.text = null
            }
        }

        // Glide is tied to the icon view's own context, so the load follows the lifecycle of
        // whatever hosts that view.
        val parentActivity = holder.binding.headIv.context
        // 加载图标
        Glide.with(parentActivity).load(item?.getIcon()).into(holder.binding.headIv)
    }

    /**
     * Other rows are not touched. This is what makes this adapter multi-select. If getItem gives
     * null for pos, nothing changes and nothing is redrawn.
     */
    fun toggleSelected(pos: Int) {
        val table = getItem(pos)
        table?.run {
           this.isSelected = !this.isSelected
           notifyItemChanged(pos)
        }
    }

    override fun dataMove(
        fromPosition: Int,
        toPosition: Int
    ) {
        // swap exchanges the two entries, and their selection flags travel with them.
        swap(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }


    class PersonalTableViewHolder(parent: ViewGroup,
                val binding: KeyboardPeopleSetItemBinding = KeyboardPeopleSetItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {}
}
