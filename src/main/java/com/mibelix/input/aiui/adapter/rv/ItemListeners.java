/*
 * Links RecyclerView rows to the listeners set on the adapter. The adapter keeps the recycler view
 * while it is attached and a table of child ids to click listeners. Each holder, when built, hooks
 * itself to its row and to those child views, then routes clicks back through the table with the
 * row's current position. So listeners must be registered before holders are created.
 */
package com.mibelix.input.aiui.adapter.rv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the holder-per-layout adapters: each BaseViewHolder inflates its own layout, binds
 * through onBindView, and reports long clicks on the row and clicks on registered child views.
 */
public abstract class ItemListeners<VH extends ItemListeners<?>.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Set only while the adapter is attached. It is null before attachment and after detachment,
     * both in listener calls and as the inflate parent.
     */
    private RecyclerView recyclerView;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Child view id to listener; holders created afterwards attach them to their views.
     */
    private final SparseArray<OnItemClickListener> childClickListeners = new SparseArray<>();

    public ItemListeners(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Binding is handed to the holder, so each holder type binds its own layout.
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Set before the adapter creates its holders: the listener is attached when a holder is made.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Clicks on the view with this id inside any row reach the listener with that row's position.
     */
    public void setOnChildClickListener(@IdRes int id, OnItemClickListener listener) {
        childClickListeners.put(id, listener);
    }

    /**
     * An inner class rather than a static one, so holders can read the adapter's context, recycler
     * view and listener table.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public BaseViewHolder(@LayoutRes int id) {
            // With attachToRoot false, the row gets the recycler's layout params without being
            // added to it; the recycler adds the row itself.
            this(LayoutInflater.from(getContext()).inflate(id, getRecyclerView(), false));
        }

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Read only here: a holder built before a long-click listener was set never reports
            // long clicks.
            if (itemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
            // Only ids registered before this holder was built get a click hook. Ids that this
            // layout lacks are skipped.
            for (int i = 0; i < childClickListeners.size(); i++) {
                View childView = findViewById(childClickListeners.keyAt(i));
                if (childView != null) {
                    childView.setOnClickListener(this);
                }
            }
        }

        public abstract void onBindView(int position);

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or is not laid out yet, so the click is
            // dropped instead of being reported with a stale position.
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is looked up at click time, so replacing the listener for an id that is
            // already hooked takes effect at once.
            OnItemClickListener listener = childClickListeners.get(view.getId());
            if (listener != null) {
                listener.onItemClick(getRecyclerView(), view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            // false leaves the long click unconsumed when there is no listener or the listener
            // declines it.
            return itemLongClickListener != null
                    && itemLongClickListener.onItemLongClick(getRecyclerView(), view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View view, int position);
    }
}
