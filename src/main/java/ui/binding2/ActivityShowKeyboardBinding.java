/*
 * Binds the activity_show_keyboard layout, whose root is a LinearLayout, without looking up any
 * children; the root itself is exposed a second time as logoIv.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibelix.input.R;

public final class ActivityShowKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, because bind passes the root view for both constructor arguments.
   */
  @NonNull
  public final LinearLayout logoIv;

  private ActivityShowKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLogoIv) {
    this.root = rootView;
    this.logoIv = mLogoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShowKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowKeyboardBinding bind(@NonNull View rootView) {
    // Fails at once with the parameter name; a non-null root that is not a LinearLayout throws
    // ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the logo container.
    LinearLayout mLogoIv = (LinearLayout) rootView;

    return new ActivityShowKeyboardBinding((LinearLayout) rootView, mLogoIv);
  }
}
