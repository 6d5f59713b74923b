/*
 * Shows TextBean entries as rows with a name, an optional description and an image loaded by Glide
 * from imgUrl, and supports drag-and-swipe removal and reordering through the adapter's list.
 * toggleSelection flips an item's isSelected flag and rebinds its row, though onBindViewHolder
 * does not read that flag.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.TextBean
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.SpeechGeneratorItemBinding

/**
 * Adapter with embedded holder; ViewBinding.
 */
class TextItemAdapter2 : BaseQuickAdapter<TextBean, TextItemAdapter2.TextItemHolder>(), DragAndSwipeDataCallback {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TextItemHolder = TextItemHolder(parent)

    override fun onBindViewHolder(
        holder: TextItemHolder,
        position: Int,
        item: TextBean?
    ) {
        item?.name.let { holder.binding.nameTv.text = it }
        // When describe is null the text view is not touched, so it keeps whatever text it already
        // showed.
        item?.describe.let { it?.let { holder.binding.describeTv.text = it } }

        // Glide is tied to the image view's context and loads into that view; a null imgUrl is
        // passed through unchanged.
        Glide.with(holder.binding.headIv.context)
            .load(item?.imgUrl)
            .into(holder.binding.headIv)
    }

    override fun dataRemoveAt(position: Int) = removeAt(position)

    override fun dataMove(fromPosition: Int, toPosition: Int) = move(fromPosition, toPosition)

    fun toggleSelection(position: Int) {
        val item = getItem(position) ?: return
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }

    class TextItemHolder(
        parent: ViewGroup,
        val binding: SpeechGeneratorItemBinding = SpeechGeneratorItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
