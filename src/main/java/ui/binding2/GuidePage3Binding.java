/*
 * Binds the third guide page layout, whose ConstraintLayout root holds one required TextView,
 * closeTv. inflate creates the view from R.layout.guide_page_3 and hands it to bind. bind resolves
 * closeTv by ID and throws with its resource name if it is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class GuidePage3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView closeTv;

    private GuidePage3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTv) {
        this.rootView = rootView;
        this.closeTv = closeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root keeps default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidePage3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false in this call; attaching is done by hand below and requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.guide_page_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidePage3Binding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, reaching the code after this block always means close_tv was not
        // found.
        missingId: {
            id = R.id.close_tv;
            TextView closeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new GuidePage3Binding((ConstraintLayout) rootView, closeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
