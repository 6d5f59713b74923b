/*
 * Lists the speeches of one category in a two-column grid. newInstance stores the category id in
 * the arguments, onBindingReady reads it back and asks DataManager for that category's speeches,
 * and tapping an item opens SpeechGeneratorActivity2 with the tapped TextBean.
 */
package com.mibelix.input.aiui.fragment;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.mibelix.input.aiui.activity.SpeechGeneratorActivity2;
import com.mibelix.input.aiui.adapter.rv.TextItemAdapter2;
import com.mibelix.input.manager.DataManager;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.utils.GsonUtils;

import java.util.List;

import ui.binding2.FragmentSpeechGeneratorHomeBinding;
import app.callback.DataCallback;
import log.Logger;

public class TextListFragment extends BaseBindingFragment<FragmentSpeechGeneratorHomeBinding> {
    TextItemAdapter2 adapter;

    /**
     * The id is kept in the arguments rather than a field, so it survives the fragment being
     * recreated from saved state.
     */
    public static TextListFragment newInstance(int key) {

        Bundle args = new Bundle();
        args.putInt("key", key);
        TextListFragment fragment = new TextListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onBindingReady() {
        super.onBindingReady();
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Falls back to 0 when the key is absent.
        final int typeId = bundle.getInt("key", 0);
        DataManager.getInstance().loadSpeechesByType(typeId, new DataCallback<List<TextBean>>() {
            @Override
            public void onSuccess(List<TextBean> data) {
                // Returns without building the list if no binding is present when the response
                // arrives.
                if (getBinding() == null) {
                    return;
                }
                adapter = new TextItemAdapter2();
                adapter.submitList(data);
                adapter.setOnItemClickListener(this::onItemClick);
                getBinding().recyclerView.setAdapter(adapter);
                getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

            }

            private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item from the fragment's adapter field, not the callback parameter.
                // The TextBean goes under the key extra, so it must be Parcelable or Serializable
                // for putExtra to accept it.
                TextBean bean = TextListFragment.this.adapter.getItem(position);
                Logger.debug("TextListFragment", GsonUtils.beanToJson(bean));
                Intent intent = new Intent(requireActivity(), SpeechGeneratorActivity2.class);
                intent.putExtra("key", bean);
                startActivity(intent);
            }

            @Override
            public void onError(String error) {
                showToastText(error);
            }
        });
    }
}
