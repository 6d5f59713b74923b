/*
 * View binding for a RelativeLayout menu entry holding a background image, an entry image, a name
 * text and an option image. bind searches for them in that order and builds the binding only when
 * all four are found; the first missing view ends the search and its id is reported through a
 * NullPointerException.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;

/**
 * 按键菜单入口
 */
public final class SkbMenuEntranceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView entranceImage;

    @NonNull
    public final TextView entranceName;

    @NonNull
    public final ImageView entranceOption;

    private SkbMenuEntranceBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView bgIv,
                                   @NonNull ImageView entranceImage,
                                   @NonNull TextView entranceName,
                                   @NonNull ImageView entranceOption) {
        this.rootView = rootView;
        this.background = bgIv;
        this.entranceImage = entranceImage;
        this.entranceName = entranceName;
        this.entranceOption = entranceOption;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkbMenuEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkbMenuEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; attaching is done separately
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.sdk_item_skb_menu_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkbMenuEntranceBinding bind(@NonNull View rootView) {
        // bgIvId ends up holding the id of the first view that was not found
        int bgIvId = R.id.bg_iv;
        ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, bgIvId);
        if (bgIv != null) {
            int entranceImageId = R.id.entrance_image;
            // Looked up only after bg_iv was found; each later lookup likewise runs only if all
            // earlier ones succeeded.
            ImageView entranceImage = (ImageView) ViewBindings.findChildViewById(rootView, entranceImageId);
            if (entranceImage != null) {
                int entranceNameId = R.id.entrance_name;
                TextView entranceName = (TextView) ViewBindings.findChildViewById(rootView, entranceNameId);
                if (entranceName != null) {
                    int entranceOptionId = R.id.entrance_option;
                    ImageView entranceOption = (ImageView) ViewBindings.findChildViewById(rootView, entranceOptionId);
                    if (entranceOption != null) {
                        // The root must be a RelativeLayout, otherwise this cast throws
                        // ClassCastException.
                        return new SkbMenuEntranceBinding((RelativeLayout) rootView, bgIv, entranceImage,
                                entranceName, entranceOption);
                    } else {
                        // Example: the first three views exist but entrance_option does not, so
                        // the message ends in id/entrance_option.
                        bgIvId = entranceOptionId;
                    }
                } else {
                    // Example: bg_iv and entrance_image exist, entrance_name is missing;
                    // entrance_option is never searched and the message names entrance_name.
                    bgIvId = entranceNameId;
                }
            } else {
                // Only bg_iv was found, so the reported id switches to entrance_image and the two
                // later views are never searched.
                bgIvId = entranceImageId;
            }
        }
        // If bg_iv itself was missing, no branch reassigned the id and bg_iv is named;
        // getResourceName yields the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(bgIvId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
