/*
 * Wraps the adapter_pic layout, a LinearLayout row with a picture and a close image. inflate
 * builds the row and hands it to bind, which finds both images once. Callers then use the kept
 * fields and getRoot instead of searching again.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class PicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final ImageView mPicIv;

  private PicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mPicIv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mPicIv = mPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false, so it returns the row itself. Adding the row to parent is
    // done only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // m_close_iv is looked up before m_pic_iv, so if both are absent the error names m_close_iv.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      // A row whose top view is not a LinearLayout fails this cast.
      return new PicItemBinding((LinearLayout) rootView, mCloseIv, mPicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
