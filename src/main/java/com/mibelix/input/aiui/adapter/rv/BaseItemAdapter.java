/*
 * Adds a typed item list to the holder-per-layout adapters. Subclass holders read their rows with
 * getItem in onBindView, and counting and removal work on the same stored list.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * ItemListeners over a list of items. setData keeps the caller's list itself, so changes the
 * caller makes to it show after a notify call.
 */
public abstract class BaseItemAdapter<T> extends ItemListeners<ItemListeners<?>.BaseViewHolder> {

    @Nullable
    private List<T> data;

    public BaseItemAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(@Nullable List<T> list) {
        data = list;
        // All rows are redrawn, since the new list may differ in any position.
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    /**
     * Removes the item, if the list holds it, and tells the list which row went.
     */
    public void removeItem(T item) {
        // indexOf matches by equals and returns the first match, so with duplicates only the
        // earliest copy is removed. The caller's own list shrinks as well.
        int index = data == null ? -1 : data.indexOf(item);
        if (index != -1) {
            data.remove(index);
            notifyItemRemoved(index);
        }
    }

    public T getItem(int position) {
        // Throws when no list is set or position is out of range; positions come from rows that
        // are bound.
        return data.get(position);
    }
}
