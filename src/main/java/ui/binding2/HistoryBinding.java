/*
 * Binds the history screen layout, whose ConstraintLayout root holds an image and a list. inflate
 * builds the view tree and passes it to bind, which finds both children by id. bind either returns
 * a holder with all three views or throws, naming the id it could not find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} Class for {@code R.layout.activity_history}.
 */
public final class HistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the view with id imageView5.
     */
    @NonNull
    public final ImageView image;

    /**
     * Holds the ListView with id m_history_lv; this class only exposes it and sets no adapter.
     */
    @NonNull
    public final ListView historyList;

    private HistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5,
            @NonNull ListView mHistoryLv) {
        this.rootView = rootView;
        this.image = imageView5;
        this.historyList = mHistoryLv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only lends layout params here. Attachment happens below and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(com.mibelix.input.R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // The image is looked up before the list, so when both are missing the error names
        // imageView5.
        missingId: {
            id = com.mibelix.input.R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.m_history_lv;
            ListView historyLv = ViewBindings.findChildViewById(rootView, id);
            if (historyLv == null) {
                break missingId;
            }

            return new HistoryBinding((ConstraintLayout) rootView, imageView5, historyLv);
        }
        // id still holds the lookup that failed, because each assignment comes before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
