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
import ui.binding2.GuideGenerationsItemBinding

/**
 * 自定义适配器用于 RecyclerView 中显示可选择的文本数据。
 * 继承自 BaseQuickAdapter，类型为 TextBean，适配器为 SelectableViewHolder。
 */
class SelectableTextAdapter : BaseQuickAdapter<TextBean, SelectableTextAdapter.SelectableViewHolder>(), DragAndSwipeDataCallback {

    // 自定义 ViewHolder 类，内部包含对 ViewBinding 的引用
    class SelectableViewHolder(
        parent: ViewGroup,
        val binding: GuideGenerationsItemBinding = GuideGenerationsItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 创建 ViewHolder 的回调方法
     * @param context 上下文
     * @param parent  父视图
     * @param viewType 视图类型
     * @return SelectableViewHolder 实例
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): SelectableViewHolder {
        return SelectableViewHolder(parent)
    }

    /**
     * 绑定数据到 ViewHolder 的回调方法
     * @param holder   ViewHolder 实例
     * @param position 数据位置
     * @param item     数据项，类型为 TextBean
     */
    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int, item: TextBean?) {
        // Only a non-null item is bound.
        item?.let {
            holder.binding.bgGenerationsImage.visibility = View.VISIBLE
            // 设置选择状态
            holder.binding.bgGenerationsImage.isSelected = item.isSelected
            // 设置标题文本
            holder.binding.titleTv.text = item.title
            // 设置图片
            Glide.with(holder.itemView).load(item.imgId).into(holder.binding.generationsImage)
        }

    }

    /**
     * 获取选中状态的文本数据项
     * @return 选中状态的文本数据项，如果没有则返回 null
     */
    fun getSelectedItem(): TextBean? {
        // 遍历数据集合，返回状态为选择的文本数据项
        for (index in 0 until itemCount) {
            // Returns the first selected item in adapter order, or null when none is selected.
            val item = getItem(index)
            if (item != null) {
                if (item.isSelected) {
                    return item
                }
            }
        }

        return null
    }

    /**
     * DragAndSwipeDataCallback 接口方法，用于处理拖动排序监听
     * @param fromPosition 原始位置
     * @param toPosition   目标位置
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    /**
     * 设置数据集合中对应位置的文本数据项的选择状态
     * @param position 数据项位置
     */
    fun toggleSelection(position: Int) {
        // 先将全部的状态都还原成否
        // 遍历数据集合，设置对应位置的状态为是的否为否
        for (index in 0 until itemCount) {
            // Single select: the target flips, and every other selected item is cleared. Tapping
            // the selected item again leaves nothing selected.
            val item = getItem(index)
            if (index == position) {
                // 选中状态取反
                item?.let { it.isSelected = !it.isSelected
                    notifyItemChanged(position)
                }

            } else {

                // Only rows whose state actually changes are refreshed.
                if (item!=null && item.isSelected){
                    item?.let { it.isSelected = false
                        // 通知数据集被修改，刷新RecyclerView
                        notifyItemChanged(index)
                    }
                }

            }
        }

    }

    /**
     * Every item whose title matches is selected, and the index of the last match is returned. It
     * returns -1 when nothing matches. Only matched rows and rows that lose their selection are notified.
     */
    fun selectPositionByTitle(title:String): Int {
        // 遍历数据集合，返回标题为指定标题的数据项的位置
        var position = -1 // 初始化为 -1，表示未找到对应的数据项

        // 遍历数据集合
        for (index in 0 until itemCount) {
            val item = getItem(index)
            // This equals accepts a nullable receiver, so a null item or a null title never
            // matches.
            if (item?.title.equals(title)) { // 如果找到对应标题的数据项，记录对应的位置
                item?.let {
                    it.isSelected = true
                    // 通知数据集被修改，刷新RecyclerView
                    notifyItemChanged(index)
                }
                position = index
            }else{
                item?.let {
                    if (it.isSelected) {
                        it.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }

        // 返回对应的位置
        return position
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
