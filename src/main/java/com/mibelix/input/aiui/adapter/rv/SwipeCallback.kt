/*
 * Limits dragging and swiping to two holder types: PersonalTableAdapter.PersonalViewHolder and
 * PersonalTableAdapter4.PersonalTableHolder. Those get QuickDragAndSwipe's default movement flags.
 * Every other holder gets zero flags, so it can be neither dragged nor swiped.
 */
package com.mibelix.input.aiui.adapter.rv

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe

class SwipeCallback : QuickDragAndSwipe() {
    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {

        return if (viewHolder is PersonalTableAdapter.PersonalViewHolder) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else if (viewHolder is PersonalTableAdapter4.PersonalTableHolder) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else {
            makeMovementFlags(0, 0)
        }
    }
}
