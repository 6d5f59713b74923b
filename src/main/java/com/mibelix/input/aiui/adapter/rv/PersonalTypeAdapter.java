/*
 * Fills the keyboard home grid from a list of PersonalTable items. Every cell inflates one layout,
 * and binding sets the name and loads the icon through Glide, picking between a bundled icon and a
 * remote one.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.mibelix.input.R;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.StringUtil;

/**
 * The home grid of the personas on the keyboard: each cell shows the persona's icon and name.
 */
public class PersonalTypeAdapter extends BaseQuickAdapter<PersonalTable, QuickViewHolder> {

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Every cell uses the same layout, so viewType is not read.
        return new QuickViewHolder(R.layout.item_my_keyboard_home, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PersonalTable item) {
        // Both views are fetched by id from the cell on each bind; the holder does not cache them
        // as fields.
        TextView titleView = holder.getView(R.id.title_tv);
        ImageView headView = holder.getView(R.id.head_iv);
        titleView.setText(item.name);
        // As in PersonalTableAdapter: icon_id, when set, picks the bundled icon; otherwise the
        // icon url is loaded.
        if (StringUtil.isNotEmpty(item.icon_id)) {
            // The id goes through DataManager, and whatever getKeyboardIcon returns is passed to
            // Glide as the model to load.
            Glide.with(getContext()).load(DataManager.getInstance().getKeyboardIcon(item.icon_id)).into(headView);
        } else {
            Glide.with(getContext()).load(item.icon).into(headView);
        }
    }
}
