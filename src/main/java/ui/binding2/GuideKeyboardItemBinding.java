/*
 * Binds the item_guide_keyboard layout, rooted at a ConstraintLayout, to two image views. The
 * inflate overloads build the view tree and pass it to bind. bind looks up bg_keyboard_iv and then
 * select_iv, and it returns a holder only when both are present.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class GuideKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgKeyboardIv;

  @NonNull
  public final ImageView selectIv;

  private GuideKeyboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgKeyboardIv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.bgKeyboardIv = bgKeyboardIv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, so the parent only shapes the root's layout params; a
    // true attachToParent adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKeyboardItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // Example: if bg_keyboard_iv is missing, the block exits with id set to it and select_iv is
    // never searched, so a layout missing both views reports only bg_keyboard_iv.
    missingId: {
      id = R.id.bg_keyboard_iv;
      ImageView bgKeyboardIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgKeyboardIv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new GuideKeyboardItemBinding((ConstraintLayout) rootView, bgKeyboardIv, selectIv);
    }
    // getResourceName turns the id into its readable name for the message and throws if no
    // resource matches the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
