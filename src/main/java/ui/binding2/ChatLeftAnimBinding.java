/*
 * Binds the views of the item_chat_letf_anim layout into one holder. inflate builds the view tree
 * and always hands it to bind. bind looks up the two required ImageViews by id and wraps them,
 * with the root LinearLayout, in an object whose fields never change. Code that already has the
 * inflated view can call bind directly.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLeftAnimBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Bound from R.id.anim_iv; a holder only exists once this view has been found.
     */
    @androidx.annotation.NonNull
    public final ImageView animImage;

    /**
     * Bound from R.id.head_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView headImage;

    private ChatLeftAnimBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull ImageView animImage, @androidx.annotation.NonNull ImageView headImage) {
        this.root = root;
        this.animImage = animImage;
        this.headImage = headImage;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ChatLeftAnimBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChatLeftAnimBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params. Attaching, if
        // asked for, happens in the next step through addView.
        View root = inflater.inflate(R.layout.item_chat_letf_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChatLeftAnimBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run anim_iv first, then head_iv. If both are missing, the exception names
        // anim_iv.
        missingId: {
            id = R.id.anim_iv;
            ImageView animIv = ViewBindings.findChildViewById(rootView, id);
            if (animIv == null) {
                break missingId;
            }

            id = R.id.head_iv;
            ImageView headIv = ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            // rootView must be the LinearLayout root of this layout; any other view type makes
            // this cast throw ClassCastException.
            return new ChatLeftAnimBinding((LinearLayout) rootView, animIv, headIv);
        }
        // getResourceName gives the full package:type/entry form of the id, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
