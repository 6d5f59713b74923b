/*
 * Binds the keyboard list item layout to its root ConstraintLayout and five child views: bg_iv,
 * bg_iv2 typed as a RoundImageView, del_iv, head_iv and title_tv. bind resolves the children one
 * by one in declaration order and builds the holder only after all five are found. inflate creates
 * the layout, optionally adds it to a parent, and then goes through the same bind path, so both
 * entry points apply identical checks.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.baseutils.widget.RoundImageView;
import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final RoundImageView bgIv2;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView titleTv;

  private ItemMyKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull RoundImageView bgIv2, @NonNull ImageView delIv, @NonNull ImageView headIv,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.bgIv = bgIv;
    this.bgIv2 = bgIv2;
    this.delIv = delIv;
    this.headIv = headIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyKeyboardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the error below with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // bg_iv2 is looked up as a RoundImageView. If the view with this id has a different type,
      // the assignment from the generic lookup fails with ClassCastException rather than with the
      // missing-view error.
      id = R.id.bg_iv2;
      RoundImageView bgIv2 = ViewBindings.findChildViewById(rootView, id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.del_iv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every argument is non-null by this point, since each lookup above either succeeded or left
      // the block.
      return new ItemMyKeyboardBinding((ConstraintLayout) rootView, bgIv, bgIv2, delIv, headIv,
          titleTv);
    }
    // For example, with bg_iv and bg_iv2 present but del_iv missing, id holds R.id.del_iv here.
    // The message then ends with that resource's name, and head_iv and title_tv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
