/*
 * Binds the item_keyboard_people_set layout, a ConstraintLayout holding three ImageViews and two
 * TextViews, to final public fields. The inflate overloads build the layout and hand its root to
 * bind. bind finds each child by ID in a fixed order. It either returns a fully populated instance
 * or throws naming the first ID not found, and the private constructor is reached only through
 * that path.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyboardPeopleSetItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView bgIv;

  @androidx.annotation.NonNull
  public final TextView describeTv;

  @androidx.annotation.NonNull
  public final ImageView headIv;

  @androidx.annotation.NonNull
  public final TextView nameTv;

  @androidx.annotation.NonNull
  public final ImageView selectIv;

  private KeyboardPeopleSetItemBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView bgIv, @androidx.annotation.NonNull TextView describeTv,
      @androidx.annotation.NonNull ImageView headIv, @androidx.annotation.NonNull TextView nameTv,
      @androidx.annotation.NonNull ImageView selectIv) {
    this.root = root;
    this.bgIv = bgIv;
    this.describeTv = describeTv;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static KeyboardPeopleSetItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static KeyboardPeopleSetItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: a non-null parent only lends its LayoutParams, and addView does
    // the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_keyboard_people_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static KeyboardPeopleSetItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's ID.
    int id;
    // Lookups run in field order, so with both describe_tv and name_tv absent the break happens at
    // describe_tv, and only that ID appears in the exception message.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.describe_tv;
      TextView describeTv = ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // Arguments bind by position, and the three ImageViews and the two TextViews share types, so
      // swapping two of them still compiles but wires the wrong views.
      return new KeyboardPeopleSetItemBinding((ConstraintLayout) rootView, bgIv, describeTv, headIv,
          nameTv, selectIv);
    }
    // getResourceName turns the int ID into a package:id/entry name for the message, for example
    // one ending in id/select_iv when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
