/*
 * Gives typed access to the loading dialog layout, a RelativeLayout with a progress image and an
 * info text. inflate creates the view and hands it to bind, which resolves both children in order.
 * Callers then update the text or image through the fields; a layout lacking either id makes bind
 * throw naming that id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class DialogLoadingBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot, typed as the RelativeLayout the bind cast
   * requires.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * 进度imageview
   */
  @androidx.annotation.NonNull
  public final ImageView imageView;

  /**
   * 进度说明textview
   */
  @androidx.annotation.NonNull
  public final TextView txtInfo;

  private DialogLoadingBinding(
      @androidx.annotation.NonNull
      RelativeLayout rootView,
      @androidx.annotation.NonNull
      ImageView imageView,
      @androidx.annotation.NonNull
      TextView txtInfo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.txtInfo = txtInfo;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogLoadingBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, as dialogs often expect before they
    // set their own content.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogLoadingBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only shapes layout params; attaching waits for the explicit addView so
    // the returned view is the layout root.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogLoadingBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order imageView then txt_info; if both are missing, only imageView is
    // reported because the block is left at the first failure.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if rootView is some other type, even
      // though both children were found.
      return new DialogLoadingBinding((RelativeLayout) rootView, imageView, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
