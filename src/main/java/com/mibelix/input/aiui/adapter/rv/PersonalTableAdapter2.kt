/*
 * Displays PersonalTable entries as tiles whose height, background, name and icon are set on every
 * bind. One selected tile plays a frame animation in place of its name. selectedPosition is -1
 * when nothing is selected, and setSelectedPosition, clearSelection, dataMove and dataRemoveAt
 * keep it pointing at the same item as rows are selected, dragged or removed through
 * DragAndSwipeDataCallback. The per-item isSelected flag flipped by toggleSelected is kept
 * separately from that index.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import log.Logger
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.R
import com.mibelix.input.manager.DataManager
import com.mibelix.input.network.bean.PersonalTable
import com.mibelix.input.utils.SPUtils
import com.mibelix.input.utils.StringUtil
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.MyInputMethodItemBinding

class PersonalTableAdapter2 : BaseQuickAdapter<PersonalTable, PersonalTableAdapter2.PersonalTableViewHolder>(), DragAndSwipeDataCallback {

    private var selectedPosition: Int = -1
    /**
     * Applied to the row root on each bind; the setter only stores the value, so rows already on
     * screen keep their old height until they are rebound.
     */
    var itemHeight = 66
        set(height) {
            field = height
        }
    
    // 当前播放的动画引用
    var currentAnimation: AnimationDrawable? = null
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): PersonalTableViewHolder {
        return PersonalTableViewHolder(parent)
    }
    
    override fun onBindViewHolder(holder: PersonalTableViewHolder, position: Int, table: PersonalTable?) {
        // 设置视图高度
        val layoutParams = holder.binding.itemRoot.layoutParams
        layoutParams.height = itemHeight
        holder.binding.itemRoot.layoutParams = layoutParams
        
        // 设置名称
        holder.binding.nameTv.text = table?.name
        
        // 设置背景
        if ("女" == SPUtils.getGender()) {
            holder.binding.bgIv.setBackgroundResource(R.drawable.item_background_selector)
        } else {
            if (table?.id == DataManager.CUSTOM_TYPE) {
                holder.binding.bgIv.setBackgroundResource(R.drawable.rect_c8cdf0_7)
            } else {
                holder.binding.bgIv.setBackgroundResource(R.drawable.item_background_selector_boy)
            }
        }
        
        // 动画状态管理
        if (selectedPosition >= 0 && position >= 0 && selectedPosition == position) {
            // 选中项：隐藏文字，播放动画
            holder.binding.nameTv.visibility = View.INVISIBLE
            holder.binding.animIv.visibility = View.VISIBLE
            
            // 启动动画
            val drawable = holder.binding.animIv.drawable
            if (drawable is AnimationDrawable) {
                currentAnimation = drawable
                
                // 仅在动画未运行时启动
                try {
                    // Start is requested only when the drawable is not already running. A failure
                    // is logged rather than thrown, so the rest of the bind still runs.
                    if (!drawable.isRunning) {
                        drawable.start()
                    }
                } catch (e: Exception) {
                    Logger.error("AnimationError", "Failed to start animation: ${e.message}")
                }
            } else {
                // 记录类型不符
                Logger.warn("DrawableType", "Drawable is not an AnimationDrawable")
            }
        } else {
            // 未选中项：清理动画状态，恢复文字显示
            holder.binding.animIv.clearAnimation()
            holder.binding.nameTv.visibility = View.VISIBLE
            holder.binding.animIv.visibility = View.INVISIBLE
        }
        
        // 加载图标
        if (table != null) {
            // A row gets an icon if either field is set. icon_id takes priority over the icon URL
            // and is mapped to a resource through DataManager, and a row with neither field shows
            // the default image. A null table skips icon loading.
            if (StringUtil.isNotEmpty(table.icon) || StringUtil.isNotEmpty(table.icon_id)) {
                holder.binding.headIv.visibility = View.VISIBLE
                
                // 优先使用icon_id加载预设图标
                if (StringUtil.isNotEmpty(table.icon_id)) {
                    val resourceId = DataManager.getInstance().getKeyboardIcon(table.icon_id)
                    Glide.with(context)
                        .load(resourceId)
                        .into(holder.binding.headIv)
                } else {
                    // 使用URL加载
                    Glide.with(context)
                        .load(table.icon)
                        .into(holder.binding.headIv)
                }
            } else {
                // 加载默认图标
                Glide.with(context)
                    .load(R.mipmap.ic_default_persona)
                    .into(holder.binding.headIv)
            }
        }
    }
    
    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        // Passing the position that is already selected throws, as does any position outside 0
        // until itemCount, so callers must check both before calling.
        if (selectedPosition == position) {
            throw IllegalArgumentException("Invalid position: $position")
        }
        if (position < 0 || position >= itemCount) {
            throw IllegalArgumentException("Invalid position: $position")
        }
        
        val previousPosition = selectedPosition
        selectedPosition = position
        
        // 只刷新当前位置，而不是整个列表
        try {
            // The previous index is rebound only if it is in range, since it may be -1.
            if (previousPosition in 0 until itemCount) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 拖拽移动
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
        // Shifts the index so it keeps following the same item. For example, with 2 selected,
        // moving 0 to 3 shifts it to 1, and moving 4 to 1 shifts it to 3.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition
        } else if (fromPosition < selectedPosition && selectedPosition <= toPosition) {
            selectedPosition -= 1
        } else if (toPosition <= selectedPosition && selectedPosition < fromPosition) {
            selectedPosition += 1
        }
    }
    
    /**
     * 移除项目
     */
    override fun dataRemoveAt(position: Int) {
        removeAt(position)
        // Removing the selected row clears the selection; removing a row before it moves the index
        // down by one.
        if (selectedPosition == position) {
            selectedPosition = -1
        } else if (position < selectedPosition) {
            selectedPosition -= 1
        }
    }
    
    /**
     * 切换该项的选中状态
     */
    fun toggleSelected(position: Int) {
        val table = getItem(position)
        if (table != null) {
            table.isSelected = !table.isSelected
            notifyItemChanged(position)
        }
    }
    
    /**
     * 清除所有选中状态
     */
    fun clearSelection() {
        if (selectedPosition != -1) {
            selectedPosition = -1
            // Rebinds every row to clear the highlight.
            notifyItemRangeChanged(0, itemCount)
        }
    }
    
    /**
     * ViewHolder类，使用ViewBinding
     */
    class PersonalTableViewHolder(
        parent: ViewGroup,
        val binding: MyInputMethodItemBinding =
            MyInputMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
