/*
 * Binds the consent and privacy dialog layout. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind looks up the close icon and three text views by id and wraps
 * them, with the root, in an immutable holder. bind also works on a tree inflated elsewhere, as
 * long as its root is a ConstraintLayout. If any of the four views is absent, bind throws rather
 * than returning a partly filled object, so callers can use every public field without null
 * checks.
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

/**
 * {@link ViewBinding} Class for {@code R.layout.dialog_consent_privacy}.
 */
public final class ConsentPrivacyDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view a caller places in a dialog or parent, and the other
     * fields are views inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView userStatement;

    /**
     * Private, so instances come only from bind, and only after every lookup has found its view.
     */
    private ConsentPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView privacy, @NonNull TextView tvOk,
            @NonNull TextView userStatement) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.privacy = privacy;
        this.tvOk = tvOk;
        this.userStatement = userStatement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
        // params. Attaching happens on the next line, and only when asked, so a true flag needs a
        // non-null parent.
        View root = inflater.inflate(com.mibelix.input.R.layout.dialog_consent_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsentPrivacyDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // Lookups run in a fixed order and stop at the first miss, so if privacy and tv_ok are
        // both absent, the message names only privacy.
        missingId: {
            id = com.mibelix.input.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.user_statement;
            TextView userStatement = ViewBindings.findChildViewById(rootView, id);
            if (userStatement == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is the layout's ConstraintLayout root; any
            // other root type fails here with a ClassCastException.
            return new ConsentPrivacyDialogBinding((ConstraintLayout) rootView, ivClose, privacy,
                    tvOk, userStatement);
        }
        // Reached only through a break, when id holds the id of the view that was not found;
        // getResourceName turns it into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
