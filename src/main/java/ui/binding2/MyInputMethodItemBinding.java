/*
 * Binds the item_my_input_method layout to typed fields for its root and six views: three
 * ImageViews, a LinearLayout, a TextView and itemRoot. inflate builds the tree and passes it to
 * bind, which also accepts a view inflated elsewhere. bind checks each child in turn and throws
 * NullPointerException naming the first missing id, so any returned binding has all fields
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyInputMethodItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView animIv;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView headIv;

    /**
     * Same object as root; bind assigns the root view itself rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final LinearLayout nameLl;

    @NonNull
    public final TextView nameTv;

    private MyInputMethodItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animIv,
            @NonNull ImageView bgIv, @NonNull ImageView headIv,
            @NonNull ConstraintLayout itemRoot, @NonNull LinearLayout nameLl,
            @NonNull TextView nameTv) {
        this.root = rootView;
        this.animIv = animIv;
        this.bgIv = bgIv;
        this.headIv = headIv;
        this.itemRoot = itemRoot;
        this.nameLl = nameLl;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyInputMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyInputMethodItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the item root that bind expects,
        // while parent still supplies layout params; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_my_input_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyInputMethodItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        missingId: {
            // id always holds the view being sought when a break happens, so with anim_iv and
            // name_tv both absent the error names anim_iv.
            id = R.id.anim_iv;
            ImageView animIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (animIv == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.head_iv;
            ImageView headIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById only searches below
            // rootView. Sitting after the first three lookups, this cast only runs once anim_iv,
            // bg_iv and head_iv are found, so a missing one of those is reported before a wrong
            // root type.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;

            id = R.id.name_ll;
            LinearLayout nameLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLl == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // rootView is passed twice, filling both root and itemRoot with the same view.
            return new MyInputMethodItemBinding((ConstraintLayout) rootView, animIv, bgIv, headIv,
                    itemRoot, nameLl, nameTv);
        }
        // Converts the id of the failed lookup into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
