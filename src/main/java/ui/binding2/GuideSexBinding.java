/*
 * Binds the views of activity_guide_sex. inflate builds the tree and forwards it to bind. bind
 * finds a RecyclerView and two TextViews by id and stores them, with the root ConstraintLayout, in
 * final fields. bind fails with a NullPointerException naming the first required id it cannot
 * find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideSexBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Bound from R.id.recyclerview.
     */
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.submit_tv.
     */
    @androidx.annotation.NonNull
    public final TextView submitTv;

    /**
     * Bound from R.id.title_tv.
     */
    @androidx.annotation.NonNull
    public final TextView titleTv;

    private GuideSexBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView submitTv, @androidx.annotation.NonNull TextView titleTv) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.submitTv = submitTv;
        this.titleTv = titleTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static GuideSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GuideSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. Attaching,
        // when requested, is done explicitly by addView next.
        View root = inflater.inflate(R.layout.activity_guide_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GuideSexBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Checks run recyclerview, submit_tv, title_tv. If submit_tv and title_tv are both absent,
        // the message names submit_tv.
        missingId: {
            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Requires rootView to be the ConstraintLayout root; otherwise the cast throws
            // ClassCastException.
            return new GuideSexBinding((ConstraintLayout) rootView, recyclerView, submitTv,
                    titleTv);
        }
        // getResourceName converts the missing id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
