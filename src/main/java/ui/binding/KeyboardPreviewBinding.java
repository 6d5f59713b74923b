/*
 * Binds a RelativeLayout-rooted preview layout that holds a candidates bar and an input keyboard
 * view container. inflate inflates the layout without attaching it, adds the root to parent when
 * asked, and calls bind. bind resolves both children by id in order and throws a
 * NullPointerException naming the first id that could not be found.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.view.CandidatesBar;
import com.valmetia.imemodule.view.keyboard.container.InputViewParent;

public final class KeyboardPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CandidatesBar candidatesBar;

    @NonNull
    public final InputViewParent skbInputKeyboardView;

    private KeyboardPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull CandidatesBar candidatesBar, @NonNull InputViewParent skbInputKeyboardView) {
        this.root = rootView;
        this.candidatesBar = candidatesBar;
        this.skbInputKeyboardView = skbInputKeyboardView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static KeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater take layout params from parent, while
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.sdk_skb_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that failed. If
        // candidates_bar is missing, skb_input_keyboard_view is never looked up.
        missingId: {
            id = R.id.candidates_bar;
            CandidatesBar candidatesBar = ViewBindings.findChildViewById(rootView, id);
            if (candidatesBar == null) {
                break missingId;
            }

            id = R.id.skb_input_keyboard_view;
            InputViewParent skbInputKeyboardView = ViewBindings.findChildViewById(rootView, id);
            if (skbInputKeyboardView == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a RelativeLayout.
            return new KeyboardPreviewBinding((RelativeLayout) rootView, candidatesBar, skbInputKeyboardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
