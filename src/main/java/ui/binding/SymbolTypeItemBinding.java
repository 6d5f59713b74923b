/*
 * View binding for a LinearLayout list entry with an icon ImageView and an EmojiTextView label.
 * bind looks up iv_recycler_symbol_type, then tv_recycler_symbol_type, and only with both present
 * builds the binding; a missing view ends the search and its id goes into a NullPointerException
 * message.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.valmetia.imemodule.R;

/**
 * Symbol类型
 */
public final class SymbolTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView symbolIcon;

    @NonNull
    public final EmojiTextView symbolText;

    private SymbolTypeItemBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivRecyclerSymbolType,
                                  @NonNull EmojiTextView tvRecyclerSymbolType) {
        this.rootView = rootView;
        this.symbolIcon = ivRecyclerSymbolType;
        this.symbolText = tvRecyclerSymbolType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SymbolTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SymbolTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; addView below attaches it only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.sdk_item_recycler_symbol_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SymbolTypeItemBinding bind(@NonNull View rootView) {
        // Holds the id reported on failure, so it starts as the first id searched.
        int ivRecyclerSymbolType = R.id.iv_recycler_symbol_type;
        ImageView ivRecyclerSymbolTypeView = (ImageView) ViewBindings.findChildViewById(rootView, ivRecyclerSymbolType);
        if (ivRecyclerSymbolTypeView != null) {
            int tvRecyclerSymbolType = R.id.tv_recycler_symbol_type;
            // Searched only after the icon was found; the cast fails with ClassCastException if
            // that view is not an EmojiTextView.
            EmojiTextView tvRecyclerSymbolTypeView = (EmojiTextView) ViewBindings.findChildViewById(rootView, tvRecyclerSymbolType);
            if (tvRecyclerSymbolTypeView != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return new SymbolTypeItemBinding((LinearLayout) rootView, ivRecyclerSymbolTypeView, tvRecyclerSymbolTypeView);
            }
            // Example: icon present, label missing, so the message ends in
            // id/tv_recycler_symbol_type rather than naming the icon.
            ivRecyclerSymbolType = tvRecyclerSymbolType;
        }
        // The id becomes its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(ivRecyclerSymbolType);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
