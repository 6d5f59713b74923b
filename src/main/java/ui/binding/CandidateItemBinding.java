/*
 * Wraps the candidate item layout, whose root is itself an EmojiTextView, so there are no child
 * lookups: inflate loads the layout and passes the root to bind, which casts it and stores it as
 * both root and item.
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

public final class CandidateItemBinding implements ViewBinding {
  @NonNull
  private final EmojiTextView rootView;

  /**
   * The same object as rootView, because bind passes the one cast view for both fields.
   */
  @NonNull
  public final EmojiTextView item;

  private CandidateItemBinding(@NonNull EmojiTextView rootView, @NonNull EmojiTextView gvItem) {
    this.rootView = rootView;
    this.item = gvItem;
  }

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout params. Attaching happens
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_item_recyclerview_candidates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    EmojiTextView view = (EmojiTextView) rootView;
    return new CandidateItemBinding(view, view);
  }
}
