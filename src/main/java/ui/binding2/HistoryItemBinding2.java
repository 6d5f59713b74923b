/*
 * Wraps the history item layout as a ViewBinding on a LinearLayout root. inflate builds the tree
 * from adapter_history and passes it to bind. bind resolves the inner layout, the content text and
 * the time text by id, in that order, and throws naming the first one it cannot find. bind also
 * accepts a view tree inflated elsewhere, as long as it has those three ids.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class HistoryItemBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Found by the id R.id.layout and held apart from root, which is the item's own LinearLayout
     * passed to bind.
     */
    @androidx.annotation.NonNull
    public final LinearLayout layout;

    @androidx.annotation.NonNull
    public final TextView contentTv;

    @androidx.annotation.NonNull
    public final TextView timeTv;

    private HistoryItemBinding2(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout layout,
            @androidx.annotation.NonNull TextView mContentTv,
            @androidx.annotation.NonNull TextView mTimeTv) {
        this.root = rootView;
        this.layout = layout;
        this.contentTv = mContentTv;
        this.timeTv = mTimeTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HistoryItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HistoryItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached, so attaching stays under
        // the check below.
        View root = inflater.inflate(R.layout.adapter_history, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HistoryItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId: {
            // The order of lookups sets which id is reported: if both layout and m_time_tv are
            // missing, the message names layout, because the break comes before m_time_tv is
            // searched.
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.m_content_tv;
            TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (mTimeTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the item's root is a LinearLayout.
            return new HistoryItemBinding2((LinearLayout) rootView, layout, mContentTv, mTimeTv);
        }
        // Reached only through a break, with id still holding the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
