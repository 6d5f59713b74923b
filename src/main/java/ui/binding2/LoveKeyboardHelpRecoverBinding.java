/*
 * Binds the help and recover keyboard panel: a ConstraintLayout root plus clear, delete, paste,
 * second paste, return, list and tab rows, two TextViews and a RecyclerView. bind takes the root
 * itself as bgLl, then looks up the other ten views by ID in a fixed order. The first missing view
 * aborts with its resource name, and only a complete set produces a binding. inflate is the usual
 * entry point: it creates the view from R.layout.love_keyboard_help_recover and hands it to bind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class LoveKeyboardHelpRecoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both. Changes made
     * through bgLl therefore affect the view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout bgLl;

    @NonNull
    public final LinearLayout mClearLl;

    @NonNull
    public final LinearLayout mDeleteLL;

    @NonNull
    public final LinearLayout mPasteLl;

    @NonNull
    public final LinearLayout mPasteLl2;

    @NonNull
    public final TextView mPasteTv;

    @NonNull
    public final LinearLayout mReturnLl;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rvLl;

    @NonNull
    public final LinearLayout tabHelpLl;

    @NonNull
    public final TextView tipTv;

    /**
     * The constructor is private and takes twelve views in field order; bind supplies them all,
     * already null-checked.
     */
    private LoveKeyboardHelpRecoverBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgLl,
            @NonNull LinearLayout mClearLl, @NonNull LinearLayout mDeleteLL, @NonNull LinearLayout mPasteLl,
            @NonNull LinearLayout mPasteLl2, @NonNull TextView mPasteTv, @NonNull LinearLayout mReturnLl,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rvLl, @NonNull LinearLayout tabHelpLl,
            @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.bgLl = bgLl;
        this.mClearLl = mClearLl;
        this.mDeleteLL = mDeleteLL;
        this.mPasteLl = mPasteLl;
        this.mPasteLl2 = mPasteLl2;
        this.mPasteTv = mPasteTv;
        this.mReturnLl = mReturnLl;
        this.recyclerView = recyclerView;
        this.rvLl = rvLl;
        this.tabHelpLl = tabHelpLl;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoveKeyboardHelpRecoverBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveKeyboardHelpRecoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; the add happens below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.love_keyboard_help_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveKeyboardHelpRecoverBinding bind(@NonNull View rootView) {
        int id;
        // The cast of rootView to ConstraintLayout runs before any lookup. A root of another type
        // therefore throws ClassCastException rather than the missing-view NullPointerException.
        missingId: {
            // The root view itself is the background layout.
            ConstraintLayout bgLl = (ConstraintLayout) rootView;

            id = R.id.m_clear_ll;
            // Local names differ from the field names (clearLl, deleteLl, pasteLayout2), but the
            // constructor assigns by position. Any new lookup must keep its argument in the
            // matching slot.
            LinearLayout clearLl = ViewBindings.findChildViewById(rootView, id);
            if (clearLl == null) {
                break missingId;
            }

            id = R.id.m_delete_LL;
            LinearLayout deleteLl = ViewBindings.findChildViewById(rootView, id);
            if (deleteLl == null) {
                break missingId;
            }

            id = R.id.m_paste_ll;
            LinearLayout pasteLl = ViewBindings.findChildViewById(rootView, id);
            if (pasteLl == null) {
                break missingId;
            }

            // m_paste_ll2 is a separate ID from m_paste_ll, and both views must exist for bind to
            // succeed.
            id = R.id.m_paste_ll2;
            LinearLayout pasteLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (pasteLayout2 == null) {
                break missingId;
            }

            id = R.id.m_paste_tv;
            TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
            if (pasteTv == null) {
                break missingId;
            }

            id = R.id.m_return_ll;
            LinearLayout returnLl = ViewBindings.findChildViewById(rootView, id);
            if (returnLl == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // bind only finds the RecyclerView; it sets no adapter or layout manager on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_ll;
            LinearLayout rvLl = ViewBindings.findChildViewById(rootView, id);
            if (rvLl == null) {
                break missingId;
            }

            id = R.id.tab_help_ll;
            LinearLayout tabHelpLl = ViewBindings.findChildViewById(rootView, id);
            if (tabHelpLl == null) {
                break missingId;
            }

            // tip_tv is the last lookup, so a missing tip_tv is reported only after the nine
            // earlier views have been found.
            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            // rootView appears twice here, once as the root and once as bgLl, so the two fields
            // share one view.
            return new LoveKeyboardHelpRecoverBinding((ConstraintLayout) rootView, bgLl, clearLl, deleteLl, pasteLl,
                    pasteLayout2, pasteTv, returnLl, recyclerView, rvLl, tabHelpLl, tipTv);
        }
        // Example: if m_clear_ll and m_delete_LL are found but m_paste_ll is not, id holds
        // R.id.m_paste_ll and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
