/*
 * A list adapter that shows each TextBean's titleOrName in a row whose height and text colour are
 * set at bind time. itemHeight is applied to every row on bind, and the gender is read from
 * SPUtils on each bind to pick the colour. toggleSelection flips one row's flag, and dataMove and
 * dataRemoveAt serve a drag-and-swipe helper.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.BaseApplication
import com.mibelix.input.R
import com.mibelix.input.network.bean.TextBean
import com.mibelix.input.utils.SPUtils
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.MyInputMethodItemBinding

class HeightTextAdapter : BaseQuickAdapter<TextBean, HeightTextAdapter.HeightViewHolder>(), DragAndSwipeDataCallback{

    class HeightViewHolder(
        parent: ViewGroup,
        val binding: MyInputMethodItemBinding = MyInputMethodItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)


    /**
     * Assigned straight to layoutParams.height, so the value is in pixels; changing it only
     * affects rows bound afterwards.
     */
    var itemHeight = 66 // 默认高度
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): HeightViewHolder {
        return HeightViewHolder(parent)
    }

    override fun onBindViewHolder(holder: HeightViewHolder, position: Int, item: TextBean?) {
        // 调整项目高度
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = itemHeight
        holder.itemView.layoutParams = layoutParams

        holder.binding.nameTv.text = item?.titleOrName

        // 根据性别设置不同的文字颜色
        if ("女" == SPUtils.getGender()) {
            holder.binding.bgIv.setBackgroundResource(R.drawable.item_background_selector)
            holder.binding.nameTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.c_d17484))

        } else {

            holder.binding.bgIv.setBackgroundResource(R.drawable.item_background_selector)
            holder.binding.nameTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.c_747bd1))
        }
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    /**
     * 设置数据集合中对应位置的文本数据项的选择状态
     * @param position 数据项位置
     */
    fun toggleSelection(position: Int) {
        // Other rows are left as they are, so several rows can be flagged at once; a null item is
        // skipped without a notification.
        val item = getItem(position)
        // 选中状态取反
        item?.let { it.isSelected = !it.isSelected
            notifyItemChanged(position)
        }
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
