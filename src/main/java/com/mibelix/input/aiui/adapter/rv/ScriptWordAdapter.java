/*
 * Shows the words of a single script stage. Each row gets the word's name, with the stage's icon
 * drawn to the left of the text. The icon is chosen by the stage index, which the caller sets for
 * the whole adapter.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.mibelix.input.R;
import com.mibelix.input.network.bean.ScriptInfo;
import com.mibelix.input.utils.Utils;

/**
 * The words of one script stage. Each stage marks its words with its own icon, the word
 * counterpart of the stage title icons in ScriptStageAdapter.
 */
public class ScriptWordAdapter extends BaseQuickAdapter<ScriptInfo, QuickViewHolder> {

    /**
     * Indexed by stage: stage 0 uses icon_well_06 and stage 4 uses icon_well_10.
     */
    private static final int[] STAGE_ICONS = {
            R.mipmap.icon_well_06, R.mipmap.icon_well_07, R.mipmap.icon_well_08,
            R.mipmap.icon_well_09, R.mipmap.icon_well_10
    };

    /**
     * One value for the whole adapter, so every row in the list carries the same icon. It is 0
     * until set.
     */
    private int stageIndex;

    /**
     * Does not redraw the rows; set it before the data is shown, or refresh the list afterwards.
     */
    public void setStageIndex(int stageIndex) {
        this.stageIndex = stageIndex;
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_rustic_love_word_home_info, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable ScriptInfo item) {
        TextView contentView = holder.getView(R.id.content_tv);
        contentView.setText(item.name);
        // Only the first five stages have an icon, as with the stage titles.
        if (stageIndex < STAGE_ICONS.length) {
            // For example, stage 2 gives icon_well_08, while stage 7 fails the check above and its
            // words show with no icon.
            Utils.setLeftDrawable(getContext(), contentView, STAGE_ICONS[stageIndex], -1, -1);
        }
    }
}
