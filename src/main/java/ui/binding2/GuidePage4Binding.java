/*
 * Binds the guide_page_4 layout to its closeTv text and keyboardIv image through the same path:
 * inflate builds the tree, then bind checks the two IDs in order. bind either wraps the
 * ConstraintLayout root or throws, naming the first missing ID.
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

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidePage4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ImageView keyboardIv;

  private GuidePage4Binding(@NonNull ConstraintLayout rootView, @NonNull TextView closeTv,
      @NonNull ImageView keyboardIv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.keyboardIv = keyboardIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked, so the binding's root has
    // that parent exactly when attachToParent was true.
    View root = inflater.inflate(R.layout.guide_page_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePage4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.keyboard_iv;
      ImageView keyboardIv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new GuidePage4Binding((ConstraintLayout) rootView, closeTv, keyboardIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
