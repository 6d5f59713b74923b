/*
 * View binding for a ConstraintLayout layout with next and previous Buttons and a ViewPager2. bind
 * looks them up in a fixed order, next_button, prev_button, viewpager, and builds the binding only
 * if all three exist; the first missing one stops the search and is named in a
 * NullPointerException.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valmetia.imemodule.R;

/**
 * App 配置界面
 */
public final class SetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button prevButton;

    @NonNull
    public final ViewPager2 viewPager;

    private SetupBinding(@NonNull ConstraintLayout rootView,
                         @NonNull Button nextButton,
                         @NonNull Button prevButton,
                         @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.viewPager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root reaches bind; when attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupBinding bind(@NonNull View rootView) {
        // nextButton ends up holding the id of the first view that was not found
        int nextButton = R.id.next_button;
        Button nextButtonView = (Button) ViewBindings.findChildViewById(rootView, nextButton);
        if (nextButtonView != null) {
            int prevButton = R.id.prev_button;
            // Searched only after next_button was found, so a layout missing both buttons reports
            // just next_button.
            Button prevButtonView = (Button) ViewBindings.findChildViewById(rootView, prevButton);
            if (prevButtonView != null) {
                int viewpager = R.id.viewpager;
                // Reached only when both buttons exist.
                ViewPager2 viewpagerView = (ViewPager2) ViewBindings.findChildViewById(rootView, viewpager);
                if (viewpagerView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new SetupBinding((ConstraintLayout) rootView, nextButtonView, prevButtonView, viewpagerView);
                }
                // Example: both buttons found, viewpager missing; the reported id becomes the
                // ViewPager2's and the message ends in id/viewpager.
                nextButton = viewpager;
            } else {
                // Example: next found, prev missing; viewpager is never looked up and the message
                // ends in id/prev_button.
                nextButton = prevButton;
            }
        }
        // If next_button was the missing view, no reassignment happened and its own id is named;
        // the id becomes its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(nextButton);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
