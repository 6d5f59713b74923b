/*
 * Shows a two-column grid of characters for the stored gender and lets the user toggle each one's
 * selected flag. onCreateView binds mStoreCharactersRv and then calls loadCharacters, which starts
 * observing the database query and creates the item-child listener. The adapter is created lazily
 * on the first non-empty emission. A tap on a row's select icon flips that item's flag and writes
 * the row back through the DAO.
 */
package com.mibelix.input.aiui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter3;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.SPUtils;

import java.util.List;

import log.Logger;

public class StoreCharactersFragment extends BaseFragment {
    @BindView(R.id.store_characters_rv)
    RecyclerView mStoreCharactersRv;

    /**
     * Created once and reused across emissions; stays null until the first non-empty list arrives.
     */
    PersonalTableAdapter3 adapter;

    /**
     * Handles taps on each row's select_iv view; it is registered on the adapter when the adapter
     * is created.
     */
    private BaseQuickAdapter.OnItemChildClickListener<PersonalTable> itemClickListener;

    private void loadCharacters() {
        // Shows stock characters (system "0") in a two-column grid, owned by the activity's
        // lifecycle.
        AppDatabase.getPersonalDao().getTablesBySystemAndSex("0", SPUtils.getGender()).observe(requireActivity(), new Observer<List<PersonalTable>>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onChanged(List<PersonalTable> personalTables) {
                // On a null or empty result nothing is submitted, so the previously shown list, if
                // any, stays on screen.
                if (personalTables == null || personalTables.isEmpty()) {
                    Logger.debug("StoreCharactersFragment", "personalTables is null");
                } else {
                    if (adapter == null) {
                        adapter = new PersonalTableAdapter3();
                        adapter.addOnItemChildClickListener(R.id.select_iv, itemClickListener);
                    }
                    // The layout manager and adapter are attached only once; later emissions just
                    // hand the new list to the existing adapter.
                    if (mStoreCharactersRv.getAdapter() != adapter) {
                        mStoreCharactersRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        mStoreCharactersRv.setAdapter(adapter);
                    }
                    adapter.submitList(personalTables);
                }
            }
        });
        itemClickListener = new BaseQuickAdapter.OnItemChildClickListener<PersonalTable>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<PersonalTable, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Looks up the item by the clicked position at tap time, so it reflects the latest
                // submitted list; a null item is skipped.
                PersonalTable table = adapter.getItem(position);
                if (table != null) {
                    // Flips the flag in place on the adapter's item, e.g. false to true, before
                    // persisting the row.
                    table.setSelected(!table.isSelected());
                    AppDatabase.getPersonalDao().update(table);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_characters, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        loadCharacters();
        return view;
    }
}
