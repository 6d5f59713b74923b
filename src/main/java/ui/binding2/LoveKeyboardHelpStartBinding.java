/*
 * Binds the love_keyboard_help_start layout, giving typed access to its root and nine public
 * views: several LinearLayout containers, two RecyclerViews, a TextView and the root again as
 * bgLl. inflate creates the view tree and hands it to bind, and bind can also take a view inflated
 * elsewhere. bind checks the children in a fixed order and throws NullPointerException naming the
 * first missing id, so a returned binding has every field set.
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

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoveKeyboardHelpStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root: bind assigns the root view here instead of finding it among the
     * children.
     */
    @NonNull
    public final ConstraintLayout bgLl;

    @NonNull
    public final LinearLayout clearLl;

    @NonNull
    public final LinearLayout deleteLl;

    @NonNull
    public final LinearLayout returnLl;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rvLl;

    @NonNull
    public final LinearLayout tabHelpStartLl;

    @NonNull
    public final RecyclerView tabHelpStartRv;

    @NonNull
    public final TextView tipTv;

    private LoveKeyboardHelpStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bgLl, @NonNull LinearLayout mClearLl,
            @NonNull LinearLayout mDeleteLL, @NonNull LinearLayout mReturnLl,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rvLl,
            @NonNull LinearLayout tabHelpStartLl, @NonNull RecyclerView tabHelpStartRv,
            @NonNull TextView tipTv) {
        this.root = rootView;
        this.bgLl = bgLl;
        this.clearLl = mClearLl;
        this.deleteLl = mDeleteLL;
        this.returnLl = mReturnLl;
        this.recyclerView = recyclerView;
        this.rvLl = rvLl;
        this.tabHelpStartLl = tabHelpStartLl;
        this.tabHelpStartRv = tabHelpStartRv;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoveKeyboardHelpStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveKeyboardHelpStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false only borrows its layout params; the manual addView below keeps
        // bind working on the inflated root, since an attaching inflate would return the parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.love_keyboard_help_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveKeyboardHelpStartBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        missingId: {
            // findChildViewById searches only beneath rootView, never rootView itself, so the root
            // is taken by a cast rather than a lookup and needs no null check. A root that is not
            // a ConstraintLayout throws ClassCastException here, before any child is checked.
            ConstraintLayout bgLl = (ConstraintLayout) rootView;

            // Lookups run in this order and the first null stops the block with id still naming
            // that view; a missing m_return_ll is therefore reported even when tip_tv is also
            // absent.
            id = R.id.m_clear_ll;
            LinearLayout clearLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clearLl == null) {
                break missingId;
            }

            id = R.id.m_delete_LL;
            LinearLayout deleteLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (deleteLl == null) {
                break missingId;
            }

            id = R.id.m_return_ll;
            LinearLayout returnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (returnLl == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_ll;
            LinearLayout rvLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rvLl == null) {
                break missingId;
            }

            id = R.id.tab_help_start_ll;
            LinearLayout tabHelpStartLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabHelpStartLl == null) {
                break missingId;
            }

            id = R.id.tab_help_start_rv;
            RecyclerView tabHelpStartRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tabHelpStartRv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            // rootView appears twice, as root and as bgLl, so both fields hold the same view.
            return new LoveKeyboardHelpStartBinding((ConstraintLayout) rootView, bgLl, clearLl,
                    deleteLl, returnLl, recyclerView, rvLl, tabHelpStartLl, tabHelpStartRv, tipTv);
        }
        // Turns the numeric id left by the failed lookup into its full resource name, so the
        // exception message identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
