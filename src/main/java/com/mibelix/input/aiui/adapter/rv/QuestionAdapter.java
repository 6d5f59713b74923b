/*
 * Lists the example questions of a chat, one text row per TextBean. Each row holds its view
 * binding so the bind step writes the text directly.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.mibelix.input.network.bean.TextBean;

import ui.binding2.ItemChatExpBinding;

/**
 * The example questions shown above a tool chat; each row shows the question's content.
 */
public class QuestionAdapter extends BaseQuickAdapter<TextBean, QuestionAdapter.QuestionViewHolder> {

    /**
     * Title of the chat the examples belong to.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    protected QuestionViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // The generated binding is inflated against parent without attaching, so the row gets the
        // list's layout params and the adapter adds the row.
        return new QuestionViewHolder(ItemChatExpBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull QuestionViewHolder holder, int position, @Nullable TextBean item) {
        // Only content is shown; no other field of the bean reaches the row.
        holder.binding.tv.setText(item.content);
    }

    /**
     * Holds the binding so that each bind reaches the text view without looking it up by id.
     */
    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        final ItemChatExpBinding binding;

        QuestionViewHolder(ItemChatExpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
