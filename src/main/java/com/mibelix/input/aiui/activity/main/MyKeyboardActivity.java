/*
 * Lets the user arrange the personas shown on the keyboard in a three-column grid. loadTables
 * observes the tables with state "1" for the current gender and, on each emission, rebuilds
 * allTables with two placeholder tiles appended, creating the adapter, click handlers and drag
 * helper only on the first emission. Dragging a tile reorders the grid and, when the drag ends,
 * saveKeyboardOrder writes each real table's new position and a timestamp to the database.
 * Deleting a tile marks its table with state "0" instead of removing it, while the placeholder
 * tiles and the header buttons open CustomPersonnelActivity or MainActivity at index 1.
 */
package com.mibelix.input.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.aiui.activity.BaseVBActivity;
import com.mibelix.input.aiui.activity.MainActivity;
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter;
import com.mibelix.input.aiui.adapter.rv.SwipeCallback;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.VibratorUtilsKt;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.MyKeyboardSettingBinding;
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener;
import log.Logger;

public class MyKeyboardActivity extends BaseVBActivity<MyKeyboardSettingBinding> implements View.OnClickListener {

    PersonalTableAdapter keyboardAdapter;
    List<PersonalTable> allTables = new ArrayList<>();
    /**
     * Scratch list of tables to write in saveKeyboardOrder; emptied before and after each save.
     */
    List<PersonalTable> dirtyTables = new ArrayList<>();
    /**
     * Placeholder tiles with ids -10 and -11, created once so saveKeyboardOrder can skip them by
     * reference across emissions.
     */
    private PersonalTable customTable, addTable;
    /**
     * Passed to SwipeCallback: drag start vibrates and shows the bgIv2 overlay, drag end hides it
     * and saves the order, moving only logs.
     */
    OnItemDragListener dragCallback = new OnItemDragListener() {
        @Override
        public void onItemDragEnd(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
            Logger.debug("MyKeyboardActivity", "drag end");
            // Only PersonalViewHolder has the overlay binding; for any other holder the order is
            // not saved.
            if (!(viewHolder instanceof PersonalTableAdapter.PersonalViewHolder)) {
                return;
            }
            ((PersonalTableAdapter.PersonalViewHolder) viewHolder).getBinding().bgIv2.setVisibility(View.INVISIBLE);
            saveKeyboardOrder();
        }

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            VibratorUtilsKt.vibrate(BaseApplication.getInstance());
            Logger.debug("MyKeyboardActivity", "drag start");
            if (viewHolder instanceof PersonalTableAdapter.PersonalViewHolder) {
                ((PersonalTableAdapter.PersonalViewHolder) viewHolder).getBinding().bgIv2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos) {
            Logger.debug("MyKeyboardActivity", "move from: " + source.getBindingAdapterPosition() + " to: " + target.getBindingAdapterPosition());
        }
    };

    /**
     * Walks the adapter in its current order, gives each real table its index as default_order_num
     * plus the current time, then updates them one by one. The index counts every item before it,
     * so with both placeholders at the end, six real tiles get 0 to 5.
     */
    private void saveKeyboardOrder() {
        dirtyTables.clear();
        for (int i = 0; i < keyboardAdapter.getItemCount(); i++) {
            PersonalTable table = keyboardAdapter.getItem(i);
            if (table != null) {
                // Reference comparison skips the two placeholder tiles, which are built in code
                // rather than loaded.
                if ((table != customTable && table != addTable)) {
                    table.setTimeStamp(System.currentTimeMillis());
                    table.setDefault_order_num(i);
                    dirtyTables.add(table);
                }
            }
        }
        for (int i = 0; i < dirtyTables.size(); i++) {
            PersonalTable table = dirtyTables.get(i);
            if (table != null) {
                AppDatabase.getPersonalDao().update(table);
            }
        }
        dirtyTables.clear();
    }

    private void loadTables() {

        // onChanged runs for each emission of the observed list while this activity's lifecycle
        // allows it.
        AppDatabase.getPersonalDao().getTablesByStateAndSex("1", SPUtils.getGender()).observe(this, new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {
                Logger.debug("MyKeyboardActivity", "onChanged");
                dirtyTables.clear();
                allTables.clear();
                allTables.addAll(personalTables);
                // Placeholder tiles for customizing and adding personas
                if (customTable == null || addTable == null) {
                    customTable = new PersonalTable();
                    customTable.setName("定制人设");
                    customTable.setId(-10);
                    addTable = new PersonalTable();
                    addTable.setName("添加人设");
                    addTable.setId(-11);
                    customTable.setType(PersonalTableAdapter.TYPE_ADD);
                    addTable.setType(PersonalTableAdapter.TYPE_ADD);
                }
                // A fresh emission always places the two placeholders after the real tables.
                allTables.add(customTable);
                allTables.add(addTable);

                // The first emission builds the adapter on allTables and attaches its listeners;
                // later emissions only refresh it.
                if (keyboardAdapter == null) {
                    keyboardAdapter = new PersonalTableAdapter(allTables);
                    keyboardAdapter.addOnItemChildClickListener(R.id.del_iv, new BaseQuickAdapter.OnItemChildClickListener<PersonalTable>() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<PersonalTable, ?> baseQuickAdapter, @NonNull View view, int position) {
                            // The count includes the two placeholder tiles: with 9 items (7 real)
                            // removal goes ahead and leaves 6, with 8 items (6 real) it is
                            // refused.
                            if (keyboardAdapter.getItemCount() <= 8) {
                                showToastText("至少需要6个人设");
                                return;
                            }
                            PersonalTable entity = keyboardAdapter.getItem(position);
                            entity.setState("0");//0 移除, 1显示

                            // The tile leaves the adapter at once and its row is updated with
                            // state "0", which keeps it out of the state "1" query on later
                            // emissions.
                            keyboardAdapter.removeAt(position);
                            AppDatabase.getPersonalDao().update(entity);
                            showToastText("已从键盘中移除");

                        }
                    });
                    keyboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PersonalTable>() {
                        @Override
                        public void onClick(@NonNull BaseQuickAdapter<PersonalTable, ?> baseQuickAdapter, @NonNull View view, int position) {
                            PersonalTable data = keyboardAdapter.getItem(position);
                            if (data != null) {
                                // Only the placeholder ids react to a tap; tapping a real table
                                // does nothing here.
                                if (data.getId() == -10) {
                                    startActivity(new Intent(MyKeyboardActivity.this, CustomPersonnelActivity.class));
                                } else if (data.getId() == -11) {
                                    Intent intent = new Intent(MyKeyboardActivity.this, MainActivity.class);
                                    intent.putExtra("index", 1);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    // Drag is allowed in all four directions
                    new SwipeCallback()
                            .setDragMoveFlags(15)
                            .attachToRecyclerView(getBinding().recyclerView)
                            .setDataCallback(keyboardAdapter)
                            .setItemDragListener(dragCallback);

                    // Three columns, so tiles can be dragged across rows as well as within one.
                    getBinding().recyclerView.setLayoutManager(new GridLayoutManager(MyKeyboardActivity.this, 3));
                    getBinding().recyclerView.setAdapter(keyboardAdapter);
                } else {
                    keyboardAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void initView() {
        initTitleBar(getBinding().includeTitle.titleLayout);
        loadTables();
        getBinding().addTv.setOnClickListener(this);
        getBinding().customizedTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Header buttons lead to the same screens as the placeholder tiles.
        if (v.getId() == R.id.m_add_tv) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);

        } else if (v.getId() == R.id.m_customized_tv) {
            startActivity(new Intent(this, CustomPersonnelActivity.class));

        }
    }
}
