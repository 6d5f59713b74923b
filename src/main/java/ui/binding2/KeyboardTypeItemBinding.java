/*
 * Wraps the item_keyboard_type layout so callers reach its root ConstraintLayout and four child
 * views through typed final fields instead of repeated lookups. Callers either inflate the layout,
 * which ends in bind, or pass an already inflated view straight to bind. bind resolves every child
 * before the private constructor runs, so a built instance never holds a null field. If a child is
 * absent, bind throws NullPointerException naming the first missing id in lookup order.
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

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyboardTypeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView bgSelectIv;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final TextView nameTv;

    private KeyboardTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
            @NonNull ImageView bgSelectIv, @NonNull ImageView headIv, @NonNull TextView nameTv) {
        this.root = rootView;
        this.bgIv = bgIv;
        this.bgSelectIv = bgSelectIv;
        this.headIv = headIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KeyboardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is created unattached, with parent only supplying layout params, and is added
        // by hand below; with attachment on, the inflater would return the parent instead of the
        // item root, which bind needs. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_keyboard_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardTypeItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        // Each lookup sets id first and leaves the block on null, so only the first absent view is
        // reported; with both head_iv and name_tv gone, for example, the message names head_iv.
        missingId: {
            id = R.id.bg_iv;
            ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.bg_select_iv;
            ImageView bgSelectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgSelectIv == null) {
                break missingId;
            }

            id = R.id.head_iv;
            ImageView headIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException after all four lookups have succeeded.
            return new KeyboardTypeItemBinding((ConstraintLayout) rootView, bgIv, bgSelectIv,
                    headIv, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so the binding is never built with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
