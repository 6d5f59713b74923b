/*
 * Binds the progress dialog layout: a LinearLayout root with a progress bar and a tips text view.
 * inflate builds the tree and hands its root to bind. bind finds both children by id and returns a
 * holder, or throws with the name of the first id it could not find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} Class for {@code R.layout.dialog_progressbar}.
 */
public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id dialog_progress_round.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found by id dialog_progress_tips; this class sets no text on it.
     */
    @NonNull
    public final TextView progressTips;

    private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar dialogProgressRound,
            @NonNull TextView dialogProgressTips) {
        this.rootView = rootView;
        this.progressBar = dialogProgressRound;
        this.progressTips = dialogProgressTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. addView below attaches the root when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(com.mibelix.input.R.layout.dialog_progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // The bar is checked before the tips text, so if both are missing the message names
        // dialog_progress_round.
        missingId: {
            id = com.mibelix.input.R.id.dialog_progress_round;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.dialog_progress_tips;
            TextView progressTips = ViewBindings.findChildViewById(rootView, id);
            if (progressTips == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ProgressDialogBinding((LinearLayout) rootView, progressBar, progressTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
