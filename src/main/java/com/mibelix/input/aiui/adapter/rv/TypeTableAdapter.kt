/*
 * Shows PersonalTypeTable icons with names in a single-select list. Unlike a per-item flag, the
 * selection is one adapter index that starts at 0, so the first row is highlighted before any
 * call. Binding compares each row's position with that index. updateSelection moves it and redraws
 * both rows, while setSelectedPosition only stores it.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.PersonalTypeTable
import ui.binding2.KeyboardTypeItemBinding

class TypeTableAdapter : BaseQuickAdapter<PersonalTypeTable, TypeTableAdapter.TypeTableViewHolder>() {

    // 单选，记录当前选中的索引
    private var selectedPosition = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TypeTableViewHolder {
        return TypeTableViewHolder(parent)
    }

    /**
     * The highlight is tied to a position, not to an item, so it stays on the same position if the
     * data changes.
     */
    override fun onBindViewHolder(holder: TypeTableViewHolder, position: Int, item: PersonalTypeTable?) {
        item?.run {
            if(item.name != null) {
                holder.binding.nameTv.text = item.name
            }
        }

        // 单选
        if (selectedPosition == position) {
            holder.binding.bgIv.visibility = View.VISIBLE
        } else {
            // GONE removes the highlight from layout entirely, unlike INVISIBLE.
            holder.binding.bgIv.visibility = View.GONE
        }

        Glide.with(holder.binding.headIv.context)
            .load(item?.getIcon())
            .into(holder.binding.headIv)
    }

    // 获取当前选中的位置
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    // 更新选中的项
    fun updateSelection(newPosition: Int) {
        // updateSelection ignores a newPosition that equals the current one or falls outside 0
        // until itemCount. For example, with 5 rows and row 0 selected, updateSelection(2) redraws
        // rows 0 and 2, and updateSelection(7) changes nothing.
        if (selectedPosition == newPosition) return // 未变化直接返回

        if (newPosition >= 0 && newPosition < itemCount) {
            val oldPos = selectedPosition
            selectedPosition = newPosition
            // The old row is redrawn too, so its highlight is hidden.
            notifyItemChanged(oldPos)  // 通知取消选中
            notifyItemChanged(selectedPosition)  // 通知选中
        }
    }

    fun setSelectedPosition(position: Int) {
        // This stores the index with no range check and no redraw. Rows already on screen keep
        // their old highlight until they are bound again.
        selectedPosition = position
    }

    /**
     * The binding inflates with attachToRoot false so that RecyclerView can attach the row.
     */
    class TypeTableViewHolder(parent: ViewGroup,
                               val binding: KeyboardTypeItemBinding = KeyboardTypeItemBinding.inflate(
                                   LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {}
}
