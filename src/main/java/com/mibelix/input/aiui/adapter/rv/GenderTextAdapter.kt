/*
 * A single-choice RecyclerView adapter of TextBean rows, each showing an image, a title and a
 * background that marks the selected row. Selection lives in each item's isSelected flag.
 * selectPosition and selectPositionByTitle set that flag and notify only the rows whose look
 * changes, while findSelectedItem and getSelectedPosition scan for it. dataMove and dataRemoveAt
 * let a drag-and-swipe helper reorder or drop rows in the backing list.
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
import ui.binding2.MyStageItemBinding

/**
 * 自定义适配器用于 RecyclerView 中显示性别数据。
 * 继承自 BaseQuickAdapter，类型为 TextBean，适配器为 GenderViewHolder。
 */
class GenderTextAdapter : BaseQuickAdapter<TextBean, GenderTextAdapter.GenderViewHolder>(), DragAndSwipeDataCallback {

    // 自定义 ViewHolder 类，内部包含对 ViewBinding 的引用
    class GenderViewHolder(
        parent: ViewGroup,
        val binding: MyStageItemBinding = MyStageItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Read once at construction, so a gender changed later in SPUtils has no effect on this
     * adapter. Any value other than "男", including empty, takes the second colour branch in
     * onBindViewHolder.
     */
    private var gender: String = ""
    init {
        gender= SPUtils.getGender()
    }

    /**
     * 创建 ViewHolder 的回调方法
     * @param context 上下文
     * @param parent  父视图
     * @param viewType 视图类型
     * @return GenderViewHolder 实例
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): GenderViewHolder {
        return GenderViewHolder(parent)
    }

    /**
     * 绑定数据到 ViewHolder 的回调方法
     * @param holder   ViewHolder 实例
     * @param position 数据位置
     * @param item     数据项，类型为 TextBean
     */
    override fun onBindViewHolder(holder: GenderViewHolder, position: Int, item: TextBean?) {
        // 根据选择状态设置赋予状态
        holder.binding.title.isSelected = item?.isSelected ?: false
        // 设置性别图片
        item?.let {
            val drawableId = it.imgId
            holder.binding.stageImage.setImageResource(drawableId)
        }

        // The row shows titleOrName, while selectPositionByTitle matches on title, so the shown
        // text and the matched text can differ for the same row.
        holder.binding.title.text = item?.titleOrName

        // 根据按钮的宿主状态中根据性别为其设置不同的背景颜色
        if ("男" == gender) {
            // A selected row gets a gender-specific background; an unselected row or a null item
            // gets the white one.
            if (item != null && item!!.isSelected) {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.rect_705aff_7)
            } else {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.rect_white_7)
            }
        } else {
            if (item != null && item!!.isSelected) {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.rect_f06868_7)
            } else {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.rect_white_7)
            }
        }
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
    fun selectPosition(position: Int) {
        // 遍历数据集合，设置对应位置的状态为是的否为否
        for (index in 0 until itemCount) {
            // Example: with row 2 selected, selectPosition(0) marks row 0, clears and notifies row
            // 2, and leaves unselected row 1 without a notification.
            val item = getItem(index)
            if (item != null) {
                if (index == position) {
                    item.isSelected = true
                } else {
                    if (item.isSelected) {
                        item.isSelected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
        // The target row is notified after the loop whether or not it was already selected.
        notifyItemChanged(position)
    }

    /**
     * Every row whose title equals the argument is selected, and the last matching index is
     * returned, or -1 when none match. A null item's title is null, so it never matches and is
     * left as it is.
     */
    fun selectPositionByTitle(title:String): Int {
        // 遍历数据集合，返回标题为指定标题的数据项的位置
        var position = -1 // 初始化为 -1，表示未找到对应的数据项

        // 遍历数据集合
        for (index in 0 until itemCount) {
            val item = getItem(index)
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

    /**
     * 获取选中状态的性别数据项
     * @return 选中状态的性别数据项，如果没有则返回 null
     */
    fun findSelectedItem(): TextBean? {
        // 遍历数据集合，返回状态为选择的性别数据项
        for (index in 0 until itemCount) {
            // Returns the first selected item in index order, so if several rows are flagged only
            // the lowest one is found.
            val item = getItem(index)
            if (item != null) {
                if (item.isSelected) {
                    return item;
                }
            }
        }

        return null
    }

    /**
     * 获取选中状态的性别数据项的位置
     * @return 选中状态的性别数据项的位置，如果没有则返回 -1
     */
    fun getSelectedPosition(): Int {
        // 遍历数据集合，返回状态为选择的性别数据项的位置
        for (index in 0 until itemCount) {
            // Same scan as findSelectedItem, but returns the index.
            val item = getItem(index)
            if (item != null) {
                if (item.isSelected) {
                    return index;
                }
            }
        }

        return -1
    }

    /**
     * Called by the swipe helper; removeAt takes the row out of the backing list.
     */
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
