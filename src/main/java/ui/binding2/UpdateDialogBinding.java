/*
 * Binds the update dialog layout: a LinearLayout root with a cancel icon, an inner LinearLayout
 * named content and three text views. inflate creates the view tree and passes it to bind, which
 * looks up five views by id in a fixed order. bind builds the holder only when all five are found.
 * The first miss throws with that id's resource name, so a caller never receives a holder with a
 * null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} Class for {@code R.layout.dialog_update}.
 */
public final class UpdateDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancel;

    /**
     * A LinearLayout inside the root, distinct from rootView even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView update;

    /**
     * Private; reached only from bind, with arguments in lookup order.
     */
    private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
            @NonNull LinearLayout content, @NonNull TextView desc, @NonNull TextView title,
            @NonNull TextView update) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.content = content;
        this.desc = desc;
        this.title = title;
        this.update = update;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The root is added to it below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(com.mibelix.input.R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // cancel is checked first and update last. For example, a missing content view stops the
        // lookups, so desc, title and update are never checked and the error names content.
        missingId: {
            id = com.mibelix.input.R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.update;
            TextView update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a LinearLayout root.
            return new UpdateDialogBinding((LinearLayout) rootView, cancel, content, desc, title,
                    update);
        }
        // id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
