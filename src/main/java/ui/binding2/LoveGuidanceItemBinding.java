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

import O0Oo0.Oo0_2;
import O0Oo0.u30070u3007oO08_2;

/**
 * @描述 : 恋爱引导条目
 */
public final class LoveGuidanceItemBinding implements Oo0_2 {
    @NonNull
    private final LinearLayout root;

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
        // The root is never attached here; the parent only supplies layout params, and adding it
        // by hand below keeps bind() working on the inflated root itself.
        View root = inflater.inflate(R.layout.item_love_guidance, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveGuidanceItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        // Ids are checked in field order, so the first missing one is the one reported.
        missingId:
        {
            id = R.ViewIds.img_iv;
            ImageView imgIv = (ImageView) u30070u3007oO08_2.Oo0(rootView, id);
            if (imgIv == null) {
                break missingId;
            }

            id = R.ViewIds.title_tv;
            TextView titleTv = (TextView) u30070u3007oO08_2.Oo0(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new LoveGuidanceItemBinding((LinearLayout) rootView, imgIv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
