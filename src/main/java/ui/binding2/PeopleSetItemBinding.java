/*
 * Binds the item_my_people_set layout, rooted at a ConstraintLayout, to two image views and two
 * text views. The inflate overloads build the view tree and pass it to bind. bind looks up bg_iv,
 * name_tv, select_iv and time_tv in that order and builds the holder only if all four resolve.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class PeopleSetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView timeTv;

  /**
   * Parameter types alternate between ImageView and TextView, so a mismatched argument order in
   * bind fails to compile instead of silently filling the wrong field.
   */
  private PeopleSetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView nameTv, @NonNull ImageView selectIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_people_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleSetItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // The ids are resolved only below this root, so name_tv and select_iv can also appear in other
    // layouts without clashing.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // Example: if time_tv alone is absent, the first three lookups succeed, id is left as
      // R.id.time_tv, and the exception below names time_tv.
      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new PeopleSetItemBinding((ConstraintLayout) rootView, bgIv, nameTv, selectIv, timeTv);
    }
    // The numeric id becomes a full resource name here, and this call throws instead if no
    // resource matches the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
