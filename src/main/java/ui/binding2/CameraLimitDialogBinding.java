/*
 * Binds the dialog_camera_limit layout, rooted at a LinearLayout, to references for line1, a close
 * view held as a plain View, and a TextView. The inflate overloads build the view tree and hand it
 * to bind. bind resolves the three ids in turn and throws NullPointerException naming the first
 * one it cannot find.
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

public final class CameraLimitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so whatever view carries m_close_iv binds without a cast; callers who need a
   * narrower type must cast it themselves.
   */
  @NonNull
  public final View closeIv;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView sureTv;

  /**
   * The parameter order differs from the field order, with line1 first; both are Views, so
   * swapping the two arguments in bind would still compile but fill the wrong fields.
   */
  private CameraLimitDialogBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View mCloseIv, @NonNull TextView mSureTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.closeIv = mCloseIv;
    this.sureTv = mSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the root's layout params be built for that
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_camera_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLimitDialogBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      View mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }

      return new CameraLimitDialogBinding((LinearLayout) rootView, line1, mCloseIv, mSureTv);
    }
    // Example: if line1 is found but m_close_iv is not, id still holds R.id.m_close_iv here, so
    // the message names that id and m_sure_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
