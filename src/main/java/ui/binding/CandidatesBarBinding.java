/*
 * View binding for a layout whose root view is itself the EmojiTextView, so getRoot and gridItem
 * return the same object; both inflate overloads end in bind, which only null-checks and casts the
 * root.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.valmetia.imemodule.R;

/**
 * 候选栏列表候选项
 */
public final class CandidatesBarBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView rootView;

    @NonNull
    public final EmojiTextView gridItem;

    private CandidatesBarBinding(@NonNull EmojiTextView rootView,
                                 @NonNull EmojiTextView gvItem) {
        this.rootView = rootView;
        this.gridItem = gvItem;
    }

    @Override
    @NonNull
    public EmojiTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CandidatesBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CandidatesBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than parent, which
        // bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.sdk_item_recyclerview_candidates_bar, parent, false);
        // With attachToParent true the caller must pass a non-null parent, otherwise addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CandidatesBarBinding bind(@NonNull View rootView) {
        // Reached only when a caller ignores the NonNull annotation; the message names the
        // parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the item; a root of any other type fails
        // here with ClassCastException.
        EmojiTextView gvItem = (EmojiTextView) rootView;

        return new CandidatesBarBinding((EmojiTextView) rootView, gvItem);
    }
}
