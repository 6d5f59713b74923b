/*
 * Shows the user's own character list, where tapping an item toggles whether it is on the keyboard
 * and swiping it away deletes it. The list comes from a DAO query observed as LiveData and is
 * pushed into the adapter on every emission. A tap flips the selection in the adapter, then writes
 * that same object back to the database. A swipe records its item when it starts, and the end
 * event deletes that row by id. Neither a tap nor a swipe edits the adapter list directly.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.adapter.rv.SwipeCallback;
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter4;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.SPUtils;

import java.util.List;

import log.Logger;

import com.chad.library.adapter4.dragswipe.listener.OnItemSwipeListener;

public class MyCharactersFragment extends BaseFragment {

    RecyclerView charactersRecyclerView;

    TextView tipTextView;
    PersonalTableAdapter4 charactersAdapter;

    /**
     * Set by onItemSwipeStart and read by onItemSwipeEnd. It is never cleared, so it keeps the
     * item from the most recent swipe start.
     */
    PersonalTable swipedTable;


    private void initViews(View mRootView) {
        charactersRecyclerView = mRootView.findViewById(R.id.my_characters_rv);
        tipTextView = mRootView.findViewById(R.id.tip_tv);

        charactersAdapter = new PersonalTableAdapter4();
        charactersAdapter.setEmptyViewEnable(true);
        // When the submitted list is empty, the adapter shows the item_empty layout in place of
        // rows.
        charactersAdapter.setEmptyViewLayout(requireContext(), R.layout.item_empty);

        charactersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PersonalTable>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<PersonalTable, ?> adapter, @NonNull View view, int position) {

                // The toggle changes the flag on the item object held by the adapter. That object
                // is then persisted through the DAO, and the toast reports the flag as it is after
                // the toggle.
                charactersAdapter.toggleSelection(position);
                PersonalTable personalTable = charactersAdapter.getItem(position);
                AppDatabase.getPersonalDao().update(personalTable);
                if (personalTable != null && personalTable.isSelected()) {
                    showToastText("已添加到键盘");

                } else {
                    showToastText("已从键盘中移除");

                }
            }
        });

        charactersRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        charactersRecyclerView.setAdapter(charactersAdapter);

        ((SwipeCallback) new SwipeCallback().setSwipeMoveFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT))
                // 绑定到 RecyclerView
                .attachToRecyclerView(charactersRecyclerView)
                // 设置 RecyclerView 的 Adapter
                .setDataCallback(charactersAdapter)
                // 设置滑动的监听
                .setItemSwipeListener(swipeCallback);


        // The query uses the literal "1" and the gender read from SPUtils when the views are
        // built. It is observed with the activity as the lifecycle owner.
        AppDatabase.getPersonalDao().getTablesBySystemAndSex("1", SPUtils.getGender()).observe(requireActivity(), new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {

                // The tip text is visible only when at least one row exists. An empty list is
                // covered by the adapter's empty layout.
                if (personalTables == null || personalTables.isEmpty()) {
                    tipTextView.setVisibility(View.GONE);
                } else {
                    tipTextView.setVisibility(View.VISIBLE);
                }
                if (charactersAdapter != null) {
                    charactersAdapter.submitList(personalTables);
                }
            }
        });
    }


    /**
     * Swipe handling that turns a completed swipe into a database delete. Only start and end
     * affect state; swiped and moving only log.
     */
    OnItemSwipeListener swipeCallback = new OnItemSwipeListener() {

        @Override
        public void onItemSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction, int pos) {
            Logger.debug("MyCharactersFragment", "onItemSwiped:" + pos);

        }

        @Override
        public void onItemSwipeStart(@Nullable RecyclerView.ViewHolder viewHolder, int pos) {
            Logger.debug("MyCharactersFragment", "onItemSwipeStart:" + pos);
            // The item is captured here because by the end event the position no longer identifies
            // it.
            swipedTable = charactersAdapter.getItem(pos);

            Logger.debug("MyCharactersFragment", "onItemSwipeStart mPersonalTable:" + swipedTable.getName());

        }


        @Override
        public void onItemSwipeMoving(@NonNull Canvas canvas, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            Logger.debug("MyCharactersFragment", "onItemSwipeMoving");

        }

        @Override
        public void onItemSwipeEnd(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {

            Logger.debug("MyCharactersFragment", "onItemSwipeEnd:" + pos+";"+swipedTable);
            // 位置为 -1 时条目已被滑出，删除对应人设
            if(pos==-1 && swipedTable!=null) {

                Logger.debug("MyCharactersFragment", "onItemSwipeEnd mPersonalTable:" + swipedTable.getName());


                // Only the row is deleted. The displayed list changes through the DAO observer set
                // up in initViews.
                AppDatabase.getPersonalDao().deleteById(swipedTable.getId());
                showToastText("已成功删除");

            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. RxBus registration happens before the views and
        // observers are created.
        View mRootView = inflater.inflate(R.layout.fragment_my_characters, null);
        RxBus.get().register(this);
        initViews(mRootView);
        return mRootView;
    }
}
