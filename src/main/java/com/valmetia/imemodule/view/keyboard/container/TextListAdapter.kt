/*
 * Shows a list of texts as rounded, themed tiles of fixed height and reports taps by adapter
 * position. setItems replaces the whole list and redraws every row. Rows are plain TextViews built
 * in onCreateViewHolder. Colours come from the active theme each time a row is bound, so rebinding
 * picks up a theme change.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.data.theme.ThemeManager

/**
 * A list of texts (symbols, emoji, candidates, clips, settings); a tap hands the position to
 * [onClick].
 */
internal class TextListAdapter(
    private val itemHeight: Int,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<TextListAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<CharSequence> = emptyList()

    fun setItems(items: List<CharSequence>) {
        this.items = items
        /**
         * Redraws all rows without diffing, which fits whole-list swaps.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        text.maxLines = 2
        text.ellipsize = TextUtils.TruncateAt.END
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // A 3 dp gap on every side; the tile height subtracts both vertical margins so each row
        // still spans itemHeight, e.g. at density 3 the gap is 9 px and an itemHeight of 120
        // leaves a 102 px tile.
        val gap = (parent.resources.displayMetrics.density * 3).toInt()
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight - 2 * gap)
        params.setMargins(gap, gap, gap, gap)
        text.layoutParams = params
        val holder = Holder(text)
        text.setOnClickListener {
            // The position is read at click time, because a recycled holder shows different rows;
            // it is NO_POSITION while the list is being updated, and such taps are dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val theme = ThemeManager.activeTheme()
        holder.text.text = items[position]
        holder.text.setTextColor(theme.keyTextColor)
        // A fresh drawable on every bind, so tiles never share one mutable background.
        val background = GradientDrawable()
        background.cornerRadius = holder.text.resources.displayMetrics.density * 6
        background.setColor(theme.keyColor)
        holder.text.background = background
    }
}
