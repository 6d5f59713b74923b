/*
 * Binds the keyboard height overlay layout: a RelativeLayout root with two icons and two
 * LinearLayout children found by id. inflate loads the layout and calls bind. bind looks up the
 * four children in order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;

public final class KeyboardHeightShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.iv_keyboard_height_Top. Resource identifiers are case-sensitive, so the capital
   * T must match the layout.
   */
  @NonNull
  public final ImageView heightTopIcon;

  @NonNull
  public final ImageView moveIcon;

  /**
   * Both LinearLayout children are looked up only after both icons were found.
   */
  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout sureLayout;

  private KeyboardHeightShadowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivKeyboardHeightTop, @NonNull ImageView ivKeyboardMove,
      @NonNull LinearLayout llKeyboardHeightReset, @NonNull LinearLayout llKeyboardHeightSure) {
    this.rootView = rootView;
    this.heightTopIcon = ivKeyboardHeightTop;
    this.moveIcon = ivKeyboardMove;
    this.resetLayout = llKeyboardHeightReset;
    this.sureLayout = llKeyboardHeightSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardHeightShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardHeightShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ime_keyboard_height_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardHeightShadowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top, move, reset, sure. If both the move icon and the reset layout are missing,
    // only iv_keyboard_move is reported, because the break happens at the first gap.
    missingId: {
      id = R.id.iv_keyboard_height_Top;
      ImageView ivKeyboardHeightTop = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardHeightTop == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_move;
      ImageView ivKeyboardMove = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardMove == null) {
        break missingId;
      }

      id = R.id.ll_keyboard_height_reset;
      LinearLayout llKeyboardHeightReset = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardHeightReset == null) {
        break missingId;
      }

      id = R.id.ll_keyboard_height_sure;
      LinearLayout llKeyboardHeightSure = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardHeightSure == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported ahead
      // of a ClassCastException for a root of the wrong type.
      return new KeyboardHeightShadowBinding((RelativeLayout) rootView, ivKeyboardHeightTop,
          ivKeyboardMove, llKeyboardHeightReset, llKeyboardHeightSure);
    }
    // The id of the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
