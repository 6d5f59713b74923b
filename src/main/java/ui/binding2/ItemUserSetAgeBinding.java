/*
 * Binds a tag item whose root and inner container are both LinearLayouts. inflate builds
 * item_user_set_age, and bind looks up title_layout and then title_tv. bind returns a binding only
 * when both exist and otherwise throws with the first absent one's resource name. The root is cast
 * rather than looked up, so bind must be given the item's own top view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

/**
 * Holds the views of item_user_set_age: a tag whose background is set on titleLayout and whose
 * text is titleTv.
 */
public final class ItemUserSetAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private ItemUserSetAgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSetAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSetAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added to it separately, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_set_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSetAgeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, so only one name is ever reported even when both are
    // absent.
    missingId: {
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout for this cast to hold.
      return new ItemUserSetAgeBinding((LinearLayout) rootView, titleLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
