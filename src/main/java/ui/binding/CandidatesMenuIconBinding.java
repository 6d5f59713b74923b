/*
 * Binds the candidates menu icon layout, whose root is a single ImageView: inflate loads it, and
 * bind casts that root and exposes it as both getRoot and menuItem, with no child lookup.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;

public final class CandidatesMenuIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final ImageView menuItem;

  private CandidatesMenuIconBinding(@NonNull ImageView rootView,
      @NonNull ImageView candidatesMenuItem) {
    this.rootView = rootView;
    this.menuItem = candidatesMenuItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidatesMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidatesMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater. Attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_item_recyclerview_candidates_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidatesMenuIconBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would end up in both
    // non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView view = (ImageView) rootView;
    return new CandidatesMenuIconBinding(view, view);
  }
}
