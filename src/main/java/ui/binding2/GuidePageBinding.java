/*
 * Binds the guide_page_1 layout, a ConstraintLayout root holding one TextView exposed as closeTv.
 * Both inflate overloads feed the inflated root into bind. bind looks up that one child and either
 * returns the holder or throws, naming the missing id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView closeTv;

  private GuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTv) {
    this.root = rootView;
    this.closeTv = closeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view later keeps the parent's layout params while
    // leaving the attach choice to the caller.
    View root = inflater.inflate(R.layout.guide_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageBinding bind(@NonNull View rootView) {
    int id = R.id.close_tv;
    TextView closeTv = ViewBindings.findChildViewById(rootView, id);
    if (closeTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
    return new GuidePageBinding((ConstraintLayout) rootView, closeTv);
  }
}
