/*
 * Shows script stages as a vertical list, where each row has a title and a nested three-column
 * grid of that stage's child words. Binding a row sets the title, adds one of five icons by
 * position, and builds a fresh ScriptWordAdapter from the item's children. Tapping a word starts
 * TalkRecordActivity with the word's id and name. The wordAdapter field is replaced on every bind,
 * so it only refers to the most recently bound row's child adapter.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.main.TalkRecordActivity;
import com.mibelix.input.network.bean.ScriptInfo;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.Utils;

public class ScriptStageAdapter extends BaseQuickAdapter<ScriptInfo, ScriptStageAdapter.StageViewHolder> {

    /**
     * Overwritten on each onBindViewHolder call, so it holds only the last stage bound, not one
     * adapter per row.
     */
    ScriptWordAdapter wordAdapter;

    @NonNull
    @Override
    protected StageViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // One holder type serves all rows, so viewType is not used.
        return new StageViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull StageViewHolder holder, int position, @Nullable ScriptInfo item) {
        holder.getTitleView().setText(item.name);
        // each of the first five stages has its own title icon
        switch (position) {
            case 0:
                Utils.setLeftDrawable(getContext(),holder.getTitleView(), R.mipmap.icon_well_01,-1,-1);
                break;
            case 1:
                Utils.setLeftDrawable(getContext(),holder.getTitleView(), R.mipmap.icon_well_02,-1,-1);
                break;
            case 2:
                Utils.setLeftDrawable(getContext(),holder.getTitleView(), R.mipmap.icon_well_03,-1,-1);
                break;
            case 3:
                Utils.setLeftDrawable(getContext(),holder.getTitleView(), R.mipmap.icon_well_04,-1,-1);
                break;
            case 4:
                Utils.setLeftDrawable(getContext(),holder.getTitleView(), R.mipmap.icon_well_05,-1,-1);
                break;
        }
        // A new child adapter is made on every bind, so a recycled row always shows the current
        // item's children and not those of an earlier one.
        wordAdapter = new ScriptWordAdapter();
        wordAdapter.submitList(item.children);
        // The child adapter is told which stage it renders, using the same position that picks the
        // icon.
        wordAdapter.setStageIndex(position);
        // A word opens its talk records (TalkRecordActivity reads the category id and name).
        wordAdapter.setOnItemClickListener((words, view, index) -> {
            // words is the child adapter, so index counts within this stage's children and not
            // within the stage list.
            ScriptInfo word = words.getItem(index);
            Intent intent = new Intent(getContext(), TalkRecordActivity.class);
            // The numeric id is sent as text, e.g. id 12 becomes "12".
            intent.putExtra(CommonConfig.TALK_RECORD_ID, String.valueOf(word.id));
            intent.putExtra(CommonConfig.TALK_RECORD_NAME, word.name);
            getContext().startActivity(intent);
        });
        holder.getWordList().setAdapter(wordAdapter);
        // Three columns per row, so 7 children fill rows of 3, 3 and 1.
        holder.getWordList().setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * Inflates the stage row and looks up its title and nested list once, so binding does not
     * search the views again.
     */
    static class StageViewHolder extends QuickViewHolder {

        private final TextView titleView;

        private final RecyclerView wordList;

        public StageViewHolder(ViewGroup parent) {
            super(R.layout.item_rustic_love_word_home, parent);
            titleView = (TextView) findView(R.id.m_stage_title_tv);
            wordList = (RecyclerView) findView(R.id.m_rustic_love_word_rv);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getWordList() {
            return wordList;
        }

    }
}
