/*
 * Binds the item_mine_fun_region layout, whose root is a LinearLayout, to four required child
 * views: two TextViews and two ImageViews. The inflate overloads create the tree and route it
 * through bind, which checks the children in a fixed order. bind either returns a binding whose
 * fields all point into that one tree or throws NullPointerException naming the first child it
 * could not find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class MineFunRegionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView tv;

  private MineFunRegionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desTv,
      @NonNull ImageView iv, @NonNull ImageView rightIv, @NonNull TextView tv) {
    this.root = rootView;
    this.desTv = desTv;
    this.iv = iv;
    this.rightIv = rightIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineFunRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFunRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the returned view as the item
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mine_fun_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFunRegionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With des_tv present and both iv and right_iv
      // missing, the message names iv.
      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, otherwise the cast throws ClassCastException.
      return new MineFunRegionItemBinding((LinearLayout) rootView, desTv, iv, rightIv, tv);
    }
    // This is reached only through a break, so id holds the id of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
