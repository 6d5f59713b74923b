/*
 * View binding for a RelativeLayout grid item with an EmojiTextView and a second TextView. bind
 * finds gv_item first and tv_Sdb only after it, building the binding when both exist; otherwise it
 * throws a NullPointerException naming whichever id was missing first.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.valmetia.imemodule.R;

/**
 * Symbol界面 Grid View 显示子项 EmojiText
 */
public final class SymbolEmojiItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmojiTextView gridItem;

    @NonNull
    public final TextView sdbText;

    private SymbolEmojiItemBinding(@NonNull RelativeLayout rootView,
                                   @NonNull EmojiTextView gvItem,
                                   @NonNull TextView tvSdb) {
        this.rootView = rootView;
        this.gridItem = gvItem;
        this.sdbText = tvSdb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SymbolEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SymbolEmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned to bind; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.sdk_item_recyclerview_symbols_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SymbolEmojiItemBinding bind(@NonNull View rootView) {
        int gvItem = R.id.gv_item;
        EmojiTextView gvItemView = (EmojiTextView) ViewBindings.findChildViewById(rootView, gvItem);
        if (gvItemView != null) {
            int tvSdb = R.id.tv_Sdb;
            TextView tvSdbView = (TextView) ViewBindings.findChildViewById(rootView, tvSdb);
            if (tvSdbView != null) {
                // The cast assumes a RelativeLayout root and throws ClassCastException for any
                // other root type.
                return new SymbolEmojiItemBinding((RelativeLayout) rootView, gvItemView, tvSdbView);
            }
            // Example: gv_item found but tv_Sdb missing, so the reported id switches and the
            // message ends in id/tv_Sdb; if gv_item is missing, this line is skipped and gv_item
            // is named.
            gvItem = tvSdb;
        }
        // Looks up the package:type/entry name of the missing id to build the exception message.
        String missingId = rootView.getResources().getResourceName(gvItem);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
