/*
 * Binds the emoji type bar layout: a LinearLayout root with delete and return icons and a
 * TabLayout found by id. inflate loads the layout and calls bind. bind looks up the two icons,
 * then the tabs, and throws a NullPointerException naming the first id not found. The itemLayout
 * field is the root itself, not a looked-up child.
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

import com.google.android.material.tabs.TabLayout;
import com.valmetia.imemodule.R;

public final class SymbolsEmojiTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.iv_symbols_emoji_type_delete, the first lookup in bind.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView returnIcon;

  /**
   * The same object as rootView, because bind casts the root for this field.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Looked up last, by R.id.tab_symbols_emoji_type.
   */
  @NonNull
  public final TabLayout tabLayout;

  private SymbolsEmojiTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSymbolsEmojiTypeDelete, @NonNull ImageView ivSymbolsEmojiTypeReturn,
      @NonNull LinearLayout llSymbolsEmojiTypeItem, @NonNull TabLayout tabSymbolsEmojiType) {
    this.rootView = rootView;
    this.deleteIcon = ivSymbolsEmojiTypeDelete;
    this.returnIcon = ivSymbolsEmojiTypeReturn;
    this.itemLayout = llSymbolsEmojiTypeItem;
    this.tabLayout = tabSymbolsEmojiType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymbolsEmojiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymbolsEmojiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_view_symbols_emoji_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymbolsEmojiTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the missing view. For
    // example, a layout lacking only the tabs exits with R.id.tab_symbols_emoji_type.
    missingId: {
      id = R.id.iv_symbols_emoji_type_delete;
      ImageView ivSymbolsEmojiTypeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolsEmojiTypeDelete == null) {
        break missingId;
      }

      id = R.id.iv_symbols_emoji_type_return;
      ImageView ivSymbolsEmojiTypeReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolsEmojiTypeReturn == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after both icons were found and before the tab layout is checked.
      LinearLayout llSymbolsEmojiTypeItem = (LinearLayout) rootView;

      id = R.id.tab_symbols_emoji_type;
      TabLayout tabSymbolsEmojiType = ViewBindings.findChildViewById(rootView, id);
      if (tabSymbolsEmojiType == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as itemLayout.
      return new SymbolsEmojiTypeBinding((LinearLayout) rootView, ivSymbolsEmojiTypeDelete,
          ivSymbolsEmojiTypeReturn, llSymbolsEmojiTypeItem, tabSymbolsEmojiType);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
