/*
 * Wraps the unregister screen's layout in an object holding typed references to its confirm
 * button, confirm layout, loading layout, progress wheel and web view, under a RelativeLayout
 * root. Both inflate methods end in bind. bind looks up each child by ID in a fixed order and
 * either returns a fully populated binding or throws an exception naming the first ID it could not
 * find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;
import com.mibelix.input.utils.ProgressWheel;

public final class ActivityUnregisterBinding implements ViewBinding {
    /**
     * This is the view passed to bind. getRoot returns it so a caller can use it as screen content
     * or add it to a parent.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button confirm;

    @NonNull
    public final LinearLayout confirmLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final WebView webView1;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * that all five children exist.
     */
    private ActivityUnregisterBinding(@NonNull RelativeLayout rootView, @NonNull Button confirm,
            @NonNull LinearLayout confirmLayout, @NonNull RelativeLayout loadingLayout,
            @NonNull ProgressWheel progressWheel, @NonNull WebView webView1) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.confirmLayout = confirmLayout;
        this.loadingLayout = loadingLayout;
        this.progressWheel = progressWheel;
        this.webView1 = webView1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // adding the view. The add is done separately below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_unregister, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnregisterBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the labeled block is left early it still holds the
        // ID of the lookup that failed.
        int id;
        missingId: {
            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.confirm_layout;
            LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.progress_wheel;
            ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
            if (progressWheel == null) {
                break missingId;
            }

            id = R.id.webView1;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new ActivityUnregisterBinding((RelativeLayout) rootView, confirm, confirmLayout, loadingLayout,
                    progressWheel, webView);
        }
        // Example: if confirm is found but confirm_layout is not, id is R.id.confirm_layout and
        // the message ends with its full resource name, in the form package:id/confirm_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
