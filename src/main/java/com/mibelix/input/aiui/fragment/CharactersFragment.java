/*
 * Lists stored PersonalTable rows whose system value is "0" and whose sex matches the gender saved
 * in SPUtils, in a two-column grid. The user can toggle each row's selection. The observed
 * database LiveData drives the display: each emission builds the adapter once if needed, attaches
 * it once, and submits the new list. A tap on an item's select_iv flips its selected flag and
 * writes it back through the DAO. The grid itself changes only when the observed query emits
 * again.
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

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.mibelix.input.R;
import com.mibelix.input.aiui.adapter.rv.PersonalTableAdapter3;
import com.mibelix.input.db.AppDatabase;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.SPUtils;

import java.util.List;

import log.Logger;

public class CharactersFragment extends  BaseFragment {

    PersonalTableAdapter3 adapter;
    RecyclerView recyclerView;

    /**
     * Read only when the adapter is first built inside onChanged, so it must already be assigned
     * by then. It is assigned after observe is called in initViews.
     */
    private BaseQuickAdapter.OnItemChildClickListener<PersonalTable> clickListener;

    private void initViews(View view) {



        recyclerView = view.findViewById(R.id.store_characters_rv);

        // Observed with the activity as lifecycle owner, so emissions follow the activity's
        // lifecycle rather than this fragment's view.
        AppDatabase.getPersonalDao().getTablesBySystemAndSex("0", SPUtils.getGender()).observe(requireActivity(), new Observer<List<PersonalTable>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<PersonalTable> personalTables) {
                // A null or empty result returns early, so the grid keeps whatever list it showed
                // before.
                if (personalTables == null || personalTables.isEmpty()) {
                    Logger.error("CharactersFragment", "personalTables is null");
                    return;
                }
              if(adapter==null){
                  adapter = new PersonalTableAdapter3();
                  adapter.addOnItemChildClickListener(R.id.select_iv, clickListener);

              }
              // Attaching the layout manager and adapter only when the adapter differs avoids
              // resetting the grid on every emission.
              if(recyclerView.getAdapter()!=adapter){
                  recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                  recyclerView.setAdapter(adapter);
              }
                adapter.submitList(personalTables);

            }
        });
        clickListener = new BaseQuickAdapter.OnItemChildClickListener<PersonalTable>() {
            @Override
            public void  onItemClick(@NonNull BaseQuickAdapter<PersonalTable, ?> adapter, @NonNull View view, int position) {
                // The parameter named adapter shadows the field, hence the qualified access. The
                // null check skips a position that has no item.
                PersonalTable  item = CharactersFragment.this.adapter.getItem(position);
                  if(item!=null){
                      // 点击时切换选中状态
                      item.setSelected(!item.isSelected());
                      AppDatabase.getPersonalDao().update(item); // 更新状态
                  }
            }
        };


    }







    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_characters, null);
        RxBus.get().register(this);
        initViews(view);
        return view;
    }
}
