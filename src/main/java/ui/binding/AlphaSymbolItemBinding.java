/*
 * Wraps a layout whose root is a single EmojiTextView and exposes that view as both root and text.
 * The inflate overloads inflate the layout unattached, optionally add it to the parent, and then
 * hand the root to bind.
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

public final class AlphaSymbolItemBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView root;

    @NonNull
    public final EmojiTextView text;

    private AlphaSymbolItemBinding(@NonNull EmojiTextView rootView, @NonNull EmojiTextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public EmojiTextView getRoot() {
        return root;
    }

    @NonNull
    public static AlphaSymbolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlphaSymbolItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sdk_item_list_alpha_symbol_noraml, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlphaSymbolItemBinding bind(@NonNull View rootView) {
        // bind checks only for a null root. With no child lookups there is no missing-id error,
        // and the cast below fails if the root is not an EmojiTextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        EmojiTextView text = (EmojiTextView) rootView;
        return new AlphaSymbolItemBinding((EmojiTextView) rootView, text);
    }
}
