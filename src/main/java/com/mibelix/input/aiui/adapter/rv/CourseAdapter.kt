/*
 * Lists course entries as rows: each CourseBean writes its title and read count into the row's
 * text views, and its cover is loaded into headIv through Glide with rounded corners. Each
 * ViewHolder inflates its own binding from the parent, so creating a row needs only that parent.
 */
package com.mibelix.input.aiui.adapter.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.mibelix.input.network.bean.CourseBean
import ui.binding2.SelectedCourseItemBinding
import app.banner.DensityUtils

class CourseAdapter :BaseQuickAdapter<CourseBean, CourseAdapter.CourseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CourseViewHolder {
      return CourseViewHolder(parent)
    }

    /**
     * Title and read count are written only when they are non-null, but the cover load always
     * runs, even for a null item.
     */
    override fun onBindViewHolder(holder: CourseViewHolder, position: Int, item: CourseBean?) {
        item?.run {
            if(item.title != null) {
                holder.binding.nameTv.text = item.title
            }
        }
        item?.run {
            if(item.read_count != null) {
                holder.binding.hotTv.text = item.read_count
            }
        }
        // The 7f passed to DensityUtils.dpToPx is the corner radius given to RoundedCorners.
        Glide.with(holder.binding.headIv.context)
            .load(item?.cover)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dpToPx(7f))))
            .into(holder.binding.headIv)
    }

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches each row's
     * root view itself.
     */
    class CourseViewHolder(parent: ViewGroup,
                          val binding: SelectedCourseItemBinding = SelectedCourseItemBinding.inflate(
                              LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {}
}
