package app.cropper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.oo8O_2;

import com.canhub.cropper.CropOverlayView;
import com.canhub.cropper.R;

import viewbinding.ViewBindings;
import viewbinding.ViewBinding;

public final class CropViewBinding implements ViewBinding {
  @oo8O_2
  private final View rootView;

  @oo8O_2
  public final CropOverlayView cropOverlay;

  @oo8O_2
  public final ProgressBar progressBar;

  @oo8O_2
  public final ImageView cropImage;

  private CropViewBinding(@oo8O_2 View rootView, @oo8O_2 CropOverlayView cropOverlay,
      @oo8O_2 ProgressBar progressBar, @oo8O_2 ImageView cropImage) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.progressBar = progressBar;
    this.cropImage = cropImage;
  }

  @Override
  @oo8O_2
  public View getRoot() {
    return rootView;
  }

  @oo8O_2
  public static CropViewBinding inflate(@oo8O_2 LayoutInflater inflater,
      @oo8O_2 ViewGroup parent) {
    // Parent is required: the layout is attached to it and parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the views to parent.
    inflater.inflate(R.layout.crop_image_view, parent);
    return bind(parent);
  }

  @oo8O_2
  public static CropViewBinding bind(@oo8O_2 View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the view that was missing.
    missingId: {
      id = R.id.CropOverlayView;
      CropOverlayView cropOverlay = (CropOverlayView) ViewBindings.findChildViewById(rootView, id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.CropProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ImageView_image;
      ImageView cropImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      return new CropViewBinding(rootView, cropOverlay, progressBar, cropImage);
    }
    // Turns the missing id into its resource name for the NullPointerException message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
