/*
 * Wraps the payment screen layout as a ViewBinding with no child lookups. bind casts the root to
 * ConstraintLayout and exposes it both through getRoot and through the public rootLayout field, so
 * both refer to one object.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibelix.input.R;

public final class PayBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    private PayBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout rootLayout) {
        this.root = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PayBinding bind(@androidx.annotation.NonNull View rootView) {
        // The explicit check matters because casting null succeeds in Java; without it a null root
        // would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root of activity_pay is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        return new PayBinding((ConstraintLayout) rootView, rootLayout);
    }
}
