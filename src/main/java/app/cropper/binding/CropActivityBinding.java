/*
 * View binding for a layout whose root is itself a CropImageView, so getRoot and cropImageView
 * hold the same object. Each inflate overload inflates the layout without attaching it, optionally
 * adds it to the parent, and passes the root to bind, which checks it for null and casts it.
 */
package app.cropper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.R;

import androidx.viewbinding.ViewBinding;

public final class CropActivityBinding implements ViewBinding {
  @NonNull
  private final CropImageView rootView;

  @NonNull
  public final CropImageView cropImageView;

  private CropActivityBinding(@NonNull CropImageView rootView,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public CropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs in order to cast.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so bind throws a ClassCastException if the given view is not a
    // CropImageView.
    CropImageView cropImageView = (CropImageView) rootView;

    return new CropActivityBinding((CropImageView) rootView, cropImageView);
  }
}
