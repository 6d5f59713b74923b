/*
 * Binds the item_vip_center3 layout, a ConstraintLayout root, to nine required children: image
 * views, text views and a LinearLayout. The inflate overloads produce the tree and pass it to
 * bind. bind checks the children in alphabetical id order and stops at the first one missing.
 * Either all nine fields refer to views of the same inflated tree, or no binding is built and
 * NullPointerException names the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class VipCenterItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView discountsIv;

  @NonNull
  public final TextView oldPriceTv;

  /**
   * Typed as a LinearLayout, so the view with id price_ll must be a LinearLayout or bind fails.
   */
  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView unitTv;

  private VipCenterItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView discountTv, @NonNull ImageView discountsIv, @NonNull TextView oldPriceTv,
      @NonNull LinearLayout priceLl, @NonNull TextView priceTv, @NonNull TextView timeTv,
      @NonNull TextView tipTv, @NonNull TextView unitTv) {
    this.root = rootView;
    this.bgIv = bgIv;
    this.discountTv = discountTv;
    this.discountsIv = discountsIv;
    this.oldPriceTv = oldPriceTv;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.timeTv = timeTv;
    this.tipTv = tipTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipCenterItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_vip_center3, not a name matching this class. It is inflated
    // detached, and attached manually only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_center3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Storing the id before each lookup is what lets the final throw name the right view. If
      // bg_iv is found but discount_tv is not, the loop breaks with id equal to R.id.discount_tv.
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.discounts_iv;
      ImageView discountsIv = ViewBindings.findChildViewById(rootView, id);
      if (discountsIv == null) {
        break missingId;
      }

      id = R.id.old_price_tv;
      TextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.price_ll;
      // findChildViewById is generic, so the result is cast on assignment. A view with this id of
      // another type throws ClassCastException instead of the missing-view error.
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null; the root cast is the last
      // point where bind can fail.
      return new VipCenterItemBinding2((ConstraintLayout) rootView, bgIv, discountTv, discountsIv,
          oldPriceTv, priceLl, priceTv, timeTv, tipTv, unitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
