/*
 * Binds the love_keyboard_help_polish layout, whose root is itself the ConstraintLayout exposed as
 * bgLl. bind does no child lookup, so it cannot fail on a missing id; it only rejects a null root
 * or a root of another type.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;

public final class KeyboardHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bgLl;

  private KeyboardHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgLl) {
    this.root = rootView;
    this.bgLl = bgLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeyboardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching happens in the step below.
    View root = inflater.inflate(R.layout.love_keyboard_help_polish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardHelpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bgLl is the root view itself, so root and bgLl refer to the same object. A root of any other
    // type fails this cast with ClassCastException.
    ConstraintLayout bgLl = (ConstraintLayout) rootView;

    return new KeyboardHelpBinding((ConstraintLayout) rootView, bgLl);
  }
}
