/*
 * Wraps item_selected_course, a ConstraintLayout item with three image views and three text views.
 * Callers either inflate it, which builds the item and forwards the root to bind, or call bind on
 * an existing tree. bind checks all six children in a fixed order and only then constructs the
 * object, so a returned instance has every field set.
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

public final class SelectedCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv2;

  @NonNull
  public final ImageView detailsIv;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final TextView nameTv;

  private SelectedCourseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv2,
      @NonNull ImageView detailsIv, @NonNull TextView detailsTv, @NonNull ImageView headIv,
      @NonNull TextView hotTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bgIv2 = bgIv2;
    this.detailsIv = detailsIv;
    this.detailsTv = detailsTv;
    this.headIv = headIv;
    this.hotTv = hotTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item parent's layout params. It also
    // returns the item root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_selected_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedCourseItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups share one exit, and each sets id first, so at a break id is the first absent
    // view. For example, with headIv missing, bgIv2, detailsIv and detailsTv pass and the break
    // fires at headIv. hotTv and nameTv are then skipped.
    missingId: {
      id = R.id.bgIv2;
      ImageView bgIv2 = ViewBindings.findChildViewById(rootView, id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.detailsIv;
      ImageView detailsIv = ViewBindings.findChildViewById(rootView, id);
      if (detailsIv == null) {
        break missingId;
      }

      id = R.id.detailsTv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.headIv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.hotTv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new SelectedCourseItemBinding((ConstraintLayout) rootView, bgIv2, detailsIv,
          detailsTv, headIv, hotTv, nameTv);
    }
    // The thrown message carries the full resource name of that one view, so a layout mismatch
    // points to a single id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
