/*
 * A multi-type adapter of PersonalTable rows that uses the same ItemMyKeyboardBinding layout for
 * two row kinds: content rows with a name and an optional icon, and an add row with a plus icon.
 * onItemViewType maps each item's type to one of the two registered listeners, and that listener
 * inflates and binds its kind of row. dataMove and dataRemoveAt let a drag-and-swipe helper
 * reorder or drop rows.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.mibelix.input.R
import com.mibelix.input.manager.DataManager
import com.mibelix.input.network.bean.PersonalTable
import com.mibelix.input.utils.StringUtil
import com.mibelix.input.utils.Utils
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import ui.binding2.ItemMyKeyboardBinding
import log.Logger

class PersonalTableAdapter(data: List<PersonalTable>) :
    BaseMultiItemAdapter<PersonalTable>(data), DragAndSwipeDataCallback {

    class PersonalViewHolder(val binding: ItemMyKeyboardBinding) : RecyclerView.ViewHolder(binding.root)
    class AddViewHolder(val binding: ItemMyKeyboardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_CONTENT = 0
        /**
         * Public, so an item whose type is set to this value renders as the add row.
         */
        const val TYPE_ADD = -99
    }

    init {
        addItemType(TYPE_CONTENT, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<PersonalTable, PersonalViewHolder> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): PersonalViewHolder {
                val binding =
                    ItemMyKeyboardBinding.inflate(LayoutInflater.from(context), parent, false)
                return PersonalViewHolder(binding)
            }

            override fun onBind(
                holder: PersonalViewHolder,
                position: Int,
                item: PersonalTable?
            ) {
                holder.binding.titleTv.text = item?.name

                // For a null item the icon visibility is not reset, so the row keeps whatever a
                // recycled holder last had.
                item?.let {
                    // The icon shows when either field is non-empty. icon_id takes precedence and
                    // is resolved to a URL through DataManager; otherwise icon is loaded as given.
                    // When both are empty, the view is hidden.
                    if (StringUtil.isNotEmpty(it.icon) || StringUtil.isNotEmpty(it.icon_id)) {
                        holder.binding.headIv.visibility = View.VISIBLE
                        if (StringUtil.isNotEmpty(it.icon_id)) {
                            var url = DataManager.getInstance()
                                .getKeyboardIcon(it.icon_id)
                            // This is the adapter's own context, because onBind has no context
                            // parameter.
                            Glide.with(context)
                                .load(url)
                                .into(holder.binding.headIv)
                        } else {
                            Glide.with(context)
                                .load(it.icon)
                                .into(holder.binding.headIv)
                        }
                    } else {
                        holder.binding.headIv.visibility = View.GONE
                    }
                }

            }

        }).addItemType(TYPE_ADD, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<PersonalTable, AddViewHolder> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): AddViewHolder {
                val binding =
                    ItemMyKeyboardBinding.inflate(LayoutInflater.from(context), parent, false)
                return AddViewHolder(binding)
            }

            override fun onBind(
                holder: AddViewHolder,
                position: Int,
                item: PersonalTable?
            ) {
                holder.binding.titleTv.text = item?.name
                // The add row reuses the content layout, so the delete icon is hidden and a plus
                // drawable is set to the left of the title.
                holder.binding.delIv.visibility = View.GONE
                Utils.setLeftDrawable(context, holder.binding.titleTv, R.mipmap.icon_add2, -1, -1)
            }
        }).onItemViewType { position, list ->
            Logger.debug("PersonalTableAdapter", "position $position list[position].type ${list[position].type}")

            // Any type other than TYPE_ADD is treated as content. For example, type 3 maps to
            // TYPE_CONTENT (0), and -99 maps to TYPE_ADD.
            if (list[position].type != TYPE_ADD) TYPE_CONTENT else TYPE_ADD
        }
    }

    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }

}
