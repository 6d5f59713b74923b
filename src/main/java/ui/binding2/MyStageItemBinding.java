/*
 * Binds the item_my_stage layout, whose LinearLayout root holds a stage image, an inner stage
 * layout and a title, to an object with one public field per child. inflate produces the tree and
 * calls bind. bind checks the ids in the order stage_iv, stage_ll, title_tv and returns the
 * binding only when all three exist.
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
 * @描述 :我的段位信息
 */
public final class MyStageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView stageImage;

    /**
     * An inner LinearLayout distinct from root; bind finds it by id under the root like the other
     * children, so its nesting in the layout does not change the lookup.
     */
    @NonNull
    public final LinearLayout stageLayout;

    @NonNull
    public final TextView title;

    private MyStageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView stageIv,
                               @NonNull LinearLayout stageLl, @NonNull TextView titleTv) {
        this.root = rootView;
        this.stageImage = stageIv;
        this.stageLayout = stageLl;
        this.title = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyStageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyStageItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the item root; it is attached only through
        // addView when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_my_stage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyStageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId:
        {
            id = R.id.stage_iv;
            ImageView stageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stageIv == null) {
                break missingId;
            }

            id = R.id.stage_ll;
            LinearLayout stageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (stageLl == null) {
                break missingId;
            }

            // title_tv is the same id used by the love guidance item, so each binding looks it up
            // only under its own root.
            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new MyStageItemBinding((LinearLayout) rootView, stageIv, stageLl, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
