/*
 * A single-type adapter whose rows inflate SearchRecordItemBinding and bind only the text. A null
 * item sets the text to null, which clears a recycled row.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.SearchRecordItemBinding

/**
 * Rows show each TextBean's titleOrName and can be reordered or removed through DragAndSwipeDataCallback.
 */
class TitleTextAdapter : BaseQuickAdapter<TextBean, TitleTextAdapter.TitleViewHolder>(), DragAndSwipeDataCallback {
    class TitleViewHolder(
        parent: ViewGroup,
        val binding: SearchRecordItemBinding = SearchRecordItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TitleViewHolder {
        return TitleViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: TitleViewHolder,
        position: Int,
        item: TextBean?
    ) {
        // 设置文本

        holder.binding.nameTv.text = item?.titleOrName
    }

    /**
     * Called by the drag helper while a row is dragged; move reorders the backing list so it
     * follows the drag.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    /**
     * Called when a row is swiped away; removeAt drops that position from the backing list, so the
     * position must be a current index.
     */
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }


}
