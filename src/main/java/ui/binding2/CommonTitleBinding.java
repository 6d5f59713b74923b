/*
 * Inflates or wraps the common_title2 layout and keeps typed references to its back image,
 * right-hand text, title text, divider and title container, so callers need not look each one up.
 * Both inflate overloads end in bind. bind walks the ids in a fixed order and either builds the
 * holder or throws with the name of the first id it could not find. The root must be a
 * LinearLayout; getRoot returns it, and rootLl exposes the same view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class CommonTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView rightTv;

    /**
     * Not looked up by id: bind fills it with the same root view it receives, so this field and
     * getRoot refer to one object.
     */
    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final View partLine;

    @NonNull
    public final RelativeLayout titleLayout;

    private CommonTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
                               @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl, @NonNull TextView mTitleTv,
                               @NonNull View partLine, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.backIv = mBackIv;
        this.rightTv = mRightTv;
        this.rootLl = mRootLl;
        this.titleTv = mTitleTv;
        this.partLine = partLine;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached and the inflater has no container from
        // which to build the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is always told not to attach. Passing the parent still lets it build layout
        // params for the root. Attaching is then done by hand, so bind receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.common_title2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.m_back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv != null) {
                id = R.id.m_right_tv;
                TextView rightTv = ViewBindings.findChildViewById(rootView, id);
                if (rightTv != null) {
                    // This cast throws ClassCastException when the bound view is not a
                    // LinearLayout, before the remaining ids are checked.
                    LinearLayout rootLl = (LinearLayout) rootView;
                    id = R.id.m_title_tv;
                    TextView titleTv = ViewBindings.findChildViewById(rootView, id);
                    if (titleTv != null) {
                        id = R.id.part_line;
                        View partLine = ViewBindings.findChildViewById(rootView, id);
                        if (partLine != null) {
                            id = R.id.title_layout;
                            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                            if (titleLayout != null) {
                                return new CommonTitleBinding((LinearLayout) rootView, backIv, rightTv,
                                        rootLl, titleTv, partLine, titleLayout);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the id's full "package:type/entry" name, so the message shows
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
