/*
 * Binds the views of item_guide_generations. inflate creates the tree, optionally attaches it to
 * the parent, and passes it to bind. bind looks up two ImageViews and a TextView by id and wraps
 * them with the root ConstraintLayout in one holder. bind throws NullPointerException naming the
 * first absent id rather than returning a partly filled holder.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideGenerationsItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Bound from R.id.bg_generations_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView bgGenerationsImage;

    /**
     * Bound from R.id.generations_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView generationsImage;

    /**
     * Bound from R.id.titleTv.
     */
    @androidx.annotation.NonNull
    public final TextView titleTv;

    private GuideGenerationsItemBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull ImageView bgGenerationsImage, @androidx.annotation.NonNull ImageView generationsImage, @androidx.annotation.NonNull TextView titleTv) {
        this.root = root;
        this.bgGenerationsImage = bgGenerationsImage;
        this.generationsImage = generationsImage;
        this.titleTv = titleTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static GuideGenerationsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GuideGenerationsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. addView below
        // does the attaching when asked.
        View root = inflater.inflate(R.layout.item_guide_generations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GuideGenerationsItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Order is bg_generations_iv, generations_iv, titleTv. A layout lacking both images
        // reports bg_generations_iv.
        missingId: {
            id = R.id.bg_generations_iv;
            ImageView bgGenerationsIv = ViewBindings.findChildViewById(rootView, id);
            if (bgGenerationsIv == null) {
                break missingId;
            }

            id = R.id.generations_iv;
            ImageView generationsIv = ViewBindings.findChildViewById(rootView, id);
            if (generationsIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires rootView to be this layout's ConstraintLayout root; another type
            // throws ClassCastException.
            return new GuideGenerationsItemBinding((ConstraintLayout) rootView, bgGenerationsIv,
                    generationsIv, titleTv);
        }
        // Builds the message from the resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
