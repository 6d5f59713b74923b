/*
 * Binds the switch keyboard overlay layout, a LinearLayout root with one text view. inflate builds
 * the tree and passes its root to bind, which returns a holder once it finds the text view by id
 * m_switch_keyboard.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} Class for {@code R.layout.layout_switch_keyboard_overlay}.
 */
public final class SwitchKeyboardOverlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView switchKeyboard;

    /**
     * Private, so instances come only from bind and always hold a found text view.
     */
    private SwitchKeyboardOverlayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mSwitchKeyboard) {
        this.rootView = rootView;
        this.switchKeyboard = mSwitchKeyboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchKeyboardOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchKeyboardOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params without attaching
        // it; addView below attaches it only when attachToParent is true.
        View root = inflater.inflate(com.mibelix.input.R.layout.layout_switch_keyboard_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchKeyboardOverlayBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block; a miss throws straight away with the
        // id's resource name.
        int id = com.mibelix.input.R.id.m_switch_keyboard;
        TextView mSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
        if (mSwitchKeyboard == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root passed to bind to be a LinearLayout.
        return new SwitchKeyboardOverlayBinding((LinearLayout) rootView, mSwitchKeyboard);
    }
}
