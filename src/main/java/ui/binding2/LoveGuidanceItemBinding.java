/*
 * Binds the item_love_guidance layout, a LinearLayout holding one image and one title, to a small
 * object with a public field for each. inflate creates the views and hands them to bind, which
 * resolves the two children by id and either returns the binding or throws naming the absent id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @描述 : 恋爱引导条目
 */
public final class LoveGuidanceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from the img_iv id; the field names here differ from the ids, so search the layout by
     * id, not by field name.
     */
    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView title;

    private LoveGuidanceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIv,
                                    @NonNull TextView titleTv) {
        this.root = rootView;
        this.img = imgIv;
        this.title = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoveGuidanceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveGuidanceItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the item root itself comes back for bind; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_love_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveGuidanceItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId:
        {
            id = R.id.img_iv;
            ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's top view
            // is of another type.
            return new LoveGuidanceItemBinding((LinearLayout) rootView, imgIv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
