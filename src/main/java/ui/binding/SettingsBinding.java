/*
 * View binding for a ConstraintLayout layout holding a FragmentContainerView and a Toolbar. bind
 * looks both up inside the root and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id, reusing one int variable to carry that id.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.valmetia.imemodule.R;

/**
 * 设置界面
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final Toolbar toolbar;

    private SettingsBinding(@NonNull ConstraintLayout rootView,
                            @NonNull FragmentContainerView navHostFragment,
                            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; addView below attaches it on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // This variable is reused as the id reported on failure, so it must start as the first id
        // searched.
        int navHostFragment = R.id.nav_host_fragment;
        FragmentContainerView navHostFragmentView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, navHostFragment);
        if (navHostFragmentView != null) {
            int toolbar = R.id.toolbar;
            // The toolbar is searched only once the fragment container was found; lookups stop at
            // the first miss.
            Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(rootView, toolbar);
            if (toolbarView != null) {
                // The cast assumes the layout root is a ConstraintLayout; another root type throws
                // ClassCastException.
                return new SettingsBinding((ConstraintLayout) rootView, navHostFragmentView, toolbarView);
            }
            // Example: container found, toolbar missing, so the reported id becomes the toolbar's
            // and the message ends in id/toolbar; if the container itself is missing this line is
            // skipped and nav_host_fragment is named.
            navHostFragment = toolbar;
        }
        // Turns the numeric id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(navHostFragment);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
