/*
 * Binds layout_stage_sub_indicator, whose LinearLayout root holds a ConstraintLayout
 * home_indicator_cl and a TextView home_indicator_text. bind checks both IDs and returns a binding
 * only when both are found; otherwise it throws, naming the first one missing. The inflate
 * overloads inflate the layout and call bind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class StageSubIndicatorBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type and bind must cast the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout homeIndicatorCl;

  @NonNull
  public final TextView homeIndicatorText;

  private StageSubIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout homeIndicatorCl, @NonNull TextView homeIndicatorText) {
    this.rootView = rootView;
    this.homeIndicatorCl = homeIndicatorCl;
    this.homeIndicatorText = homeIndicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageSubIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageSubIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent;
    // attaching happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_stage_sub_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageSubIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // home_indicator_cl is checked first; if it is missing, home_indicator_text is never looked up
    // and the error names home_indicator_cl.
    missingId: {
      id = R.id.home_indicator_cl;
      ConstraintLayout homeIndicatorCl = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicatorCl == null) {
        break missingId;
      }

      id = R.id.home_indicator_text;
      TextView homeIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicatorText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new StageSubIndicatorBinding((LinearLayout) rootView, homeIndicatorCl,
          homeIndicatorText);
    }
    // Runs only after a break; getResourceName expands the ID to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
