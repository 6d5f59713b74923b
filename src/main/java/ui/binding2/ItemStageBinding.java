/*
 * Gives typed access to the stage list item layout, a ConstraintLayout with an item LinearLayout
 * and a title text. inflate creates the view, usually with a list's parent for layout params, and
 * bind resolves both children. The lookups use ids item_ll and title_tv, whose views are stored in
 * the fields itemLayout and titleText.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ItemStageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * 闯关item
   */
  @androidx.annotation.NonNull
  public final LinearLayout itemLayout;

  /**
   * Bound from R.id.title_tv and required; bind throws instead of leaving it null.
   */
  @androidx.annotation.NonNull
  public final TextView titleText;

  private ItemStageBinding(
      @androidx.annotation.NonNull
      ConstraintLayout rootView,
      @androidx.annotation.NonNull
      LinearLayout itemLayout,
      @androidx.annotation.NonNull
      TextView titleText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemStageBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemStageBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the item root; attaching happens only in the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemStageBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // item_ll is checked first, so if both ids are missing the message names item_ll, not
      // title_tv.
      id = R.id.item_ll;
      LinearLayout itemLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Stores itemLl as itemLayout and titleTv as titleText; swapping the arguments would not
      // compile because the types differ.
      return new ItemStageBinding((ConstraintLayout) rootView, itemLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
