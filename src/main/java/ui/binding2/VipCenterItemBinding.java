/*
 * Builds a holder for the item_vip_center2 layout: nine required children (two ImageViews, six
 * TextViews and one LinearLayout) under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind, which looks up the children one by one by id. It returns the holder only if
 * all nine exist. The first missing id stops the lookups and goes into the exception message, so
 * later children are not checked.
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

public final class VipCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView discountsImage;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView unitText;

  /**
   * Argument order mirrors the field order, and most arguments are TextViews. The compiler cannot
   * catch two swapped text arguments, so bind must pass them in exactly this order.
   */
  private VipCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView discountText,
      @NonNull ImageView discountsImage, @NonNull TextView oldPriceText,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceText, @NonNull TextView timeText,
      @NonNull TextView tipText, @NonNull TextView unitText) {
    this.root = rootView;
    this.backgroundImage = backgroundImage;
    this.discountText = discountText;
    this.discountsImage = discountsImage;
    this.oldPriceText = oldPriceText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.timeText = timeText;
    this.tipText = tipText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root. With attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_vip_center2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Nine lookups run in declaration order, from bg_iv through unit_tv. Each break jumps to the
    // throw with id left on the lookup that failed.
    missingId: {
      id = R.id.bg_iv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discounts_iv;
      ImageView discountsImage = ViewBindings.findChildViewById(rootView, id);
      if (discountsImage == null) {
        break missingId;
      }

      id = R.id.old_price_tv;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.price_ll;
      // The generic lookup is typed by its target variable. A view with this id that is not a
      // LinearLayout fails with ClassCastException at this assignment, rather than returning null.
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the item's root is of another
      // type.
      return new VipCenterItemBinding((ConstraintLayout) rootView, backgroundImage, discountText,
          discountsImage, oldPriceText, priceLayout, priceText, timeText, tipText, unitText);
    }
    // Take an item with every view up to price_tv but no time_tv. id holds R.id.time_tv, so the
    // message names time_tv, and tip_tv and unit_tv go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
