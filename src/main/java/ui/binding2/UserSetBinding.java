/*
 * Binds the activity_user_set layout: a ConstraintLayout root with two RecyclerViews (ageRv,
 * stageRv), an ImageView (bgIv) and three TextViews (applyTv, boyTv, girlTv). Both inflate
 * overloads end in bind. bind looks up the six children in field order and builds the holder only
 * when every lookup succeeds, so no public field of a built instance is null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * ageRv and stageRv are exposed as plain RecyclerView references, and this class sets nothing on
   * them.
   */
  @NonNull
  public final RecyclerView ageRv;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView boyTv;

  @NonNull
  public final TextView girlTv;

  @NonNull
  public final RecyclerView stageRv;

  private UserSetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ageRv,
      @NonNull TextView applyTv, @NonNull ImageView bgIv, @NonNull TextView boyTv,
      @NonNull TextView girlTv, @NonNull RecyclerView stageRv) {
    this.root = rootView;
    this.ageRv = ageRv;
    this.applyTv = applyTv;
    this.bgIv = bgIv;
    this.boyTv = boyTv;
    this.girlTv = girlTv;
    this.stageRv = stageRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With the parent given and attach false, the inflater sizes layout params for the parent.
    // addView runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_user_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first absent view. With boy_tv missing, id holds R.id.boy_tv, and
    // girl_tv and stage_rv are never searched.
    missingId: {
      id = R.id.age_rv;
      RecyclerView ageRv = ViewBindings.findChildViewById(rootView, id);
      if (ageRv == null) {
        break missingId;
      }

      id = R.id.apply_tv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.boy_tv;
      TextView boyTv = ViewBindings.findChildViewById(rootView, id);
      if (boyTv == null) {
        break missingId;
      }

      id = R.id.girl_tv;
      TextView girlTv = ViewBindings.findChildViewById(rootView, id);
      if (girlTv == null) {
        break missingId;
      }

      id = R.id.stage_rv;
      RecyclerView stageRv = ViewBindings.findChildViewById(rootView, id);
      if (stageRv == null) {
        break missingId;
      }

      // All six views were found at this point. rootView must be a ConstraintLayout for this cast
      // to succeed.
      return new UserSetBinding((ConstraintLayout) rootView, ageRv, applyTv, bgIv, boyTv, girlTv,
          stageRv);
    }
    // The resource name, rather than the raw integer, appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
