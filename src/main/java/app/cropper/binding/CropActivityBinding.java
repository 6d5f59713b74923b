package app.cropper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.OO0u3007u3007OO_2;
import androidx.annotation.oo8O_2;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.R;

import viewbinding.ViewBinding;

public final class CropActivityBinding implements ViewBinding {
  @oo8O_2
  private final CropImageView rootView;

  @oo8O_2
  public final CropImageView cropImageView;

  private CropActivityBinding(@oo8O_2 CropImageView rootView,
      @oo8O_2 CropImageView cropImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  @oo8O_2
  public CropImageView getRoot() {
    return rootView;
  }

  @oo8O_2
  public static CropActivityBinding inflate(@oo8O_2 LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @oo8O_2
  public static CropActivityBinding inflate(@oo8O_2 LayoutInflater inflater,
      @OO0u3007u3007OO_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be generated; attaching happens separately, and with
    // attachToParent true parent must be non-null.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @oo8O_2
  public static CropActivityBinding bind(@oo8O_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CropImageView, else ClassCastException; both fields then hold this one
    // view.
    CropImageView cropImageView = (CropImageView) rootView;

    return new CropActivityBinding((CropImageView) rootView, cropImageView);
  }
}
