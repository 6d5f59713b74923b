/*
 * Binds the emoji pager item layout, whose root is a single RecyclerView. inflate loads it, and
 * bind casts that root and exposes it both through getRoot and as emojiGroupList, with no child
 * lookup.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmetia.imemodule.R;

public final class SymbolsEmojiPagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance as rootView, because bind passes the one cast view for both fields.
   */
  @NonNull
  public final RecyclerView emojiGroupList;

  private SymbolsEmojiPagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView emojiGroupRv) {
    this.rootView = rootView;
    this.emojiGroupList = emojiGroupRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SymbolsEmojiPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymbolsEmojiPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The separate addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_item_pager_symbols_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymbolsEmojiPagerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check keeps a null root out of the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView view = (RecyclerView) rootView;
    return new SymbolsEmojiPagerBinding(view, view);
  }
}
