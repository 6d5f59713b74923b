/*
 * Binds a guide item layout with a ConstraintLayout root, two ImageViews (bgSexIv and sexIv) and a
 * TextView, titleTv. Callers get an instance from inflate or bind and then reach the three views
 * through public final fields. bind guarantees those fields are non-null by throwing before
 * construction if any lookup fails.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ItemGuideSexBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgSexIv;

    @NonNull
    public final ImageView sexIv;

    @NonNull
    public final TextView titleTv;

    /**
     * The constructor is private; bind is the only caller and passes views it has already
     * null-checked.
     */
    private ItemGuideSexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgSexIv,
            @NonNull ImageView sexIv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.bgSexIv = bgSexIv;
        this.sexIv = sexIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideSexBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here. Adding to it is a
        // separate step, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_guide_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideSexBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bg_sex_iv, sex_iv, title_tv; id tracks the current one so the exception
        // after the block names the first that was missing.
        missingId: {
            id = R.id.bg_sex_iv;
            ImageView bgSexIv = ViewBindings.findChildViewById(rootView, id);
            if (bgSexIv == null) {
                break missingId;
            }

            id = R.id.sex_iv;
            ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
            if (sexIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new ItemGuideSexBinding((ConstraintLayout) rootView, bgSexIv, sexIv, titleTv);
        }
        // Example: if both ImageViews exist but title_tv does not, id equals R.id.title_tv and the
        // message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
