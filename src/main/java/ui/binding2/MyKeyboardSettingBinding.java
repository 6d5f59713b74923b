/*
 * Binds the keyboard setting screen layout: a ConstraintLayout holding an included title bar,
 * three text views and a recycler view. inflate builds the tree and passes its root to bind, which
 * finds each child by id. The included title is wrapped in its own CommonTitleBinding right after
 * it is found, so callers reach its views through includeTitle rather than through a plain View.
 * The holder is built only when every lookup succeeds; otherwise bind throws, naming the first
 * missing id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} Class for {@code R.layout.activity_my_keyboard_setting}.
 */
public final class MyKeyboardSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view; the views it holds belong to the included title layout.
     */
    @NonNull
    public final CommonTitleBinding includeTitle;

    @NonNull
    public final TextView addTv;

    @NonNull
    public final TextView customizedTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tipTv;

    /**
     * Private; bind passes the views in the same order it looks them up.
     */
    private MyKeyboardSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleBinding includeTitle, @NonNull TextView mAddTv,
            @NonNull TextView mCustomizedTv, @NonNull RecyclerView recyclerView,
            @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.addTv = mAddTv;
        this.customizedTv = mCustomizedTv;
        this.recyclerView = recyclerView;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params. Attaching is a separate step and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.mibelix.input.R.layout.activity_my_keyboard_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyKeyboardSettingBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = com.mibelix.input.R.id.include_title;
            // Looked up as a plain View because the include's root is then handed to
            // CommonTitleBinding.bind, which does its own lookups inside that subtree.
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // Runs before the later lookups, so anything CommonTitleBinding.bind throws is raised
            // before m_add_tv and the rest are checked.
            CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

            id = com.mibelix.input.R.id.m_add_tv;
            TextView addTv = ViewBindings.findChildViewById(rootView, id);
            if (addTv == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.m_customized_tv;
            TextView customizedTv = ViewBindings.findChildViewById(rootView, id);
            if (customizedTv == null) {
                break missingId;
            }

            // The lookup searches only under this rootView, so the same id name used in another
            // layout does not interfere.
            id = com.mibelix.input.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            return new MyKeyboardSettingBinding((ConstraintLayout) rootView, binding_includeTitle,
                    addTv, customizedTv, recyclerView, tipTv);
        }
        // At this point id holds the failed lookup's id, and getResourceName turns it into a
        // readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
