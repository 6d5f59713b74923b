/*
 * View binding for the crop view layout's three children: an overlay, a progress bar and an image
 * view. inflate inflates the layout into a required parent and attaches it there, then binds
 * against the parent itself, so the parent becomes the binding's root. bind looks up each child by
 * ID in a fixed order and throws on the first one that is missing, naming its resource in the
 * message.
 */
package app.cropper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropOverlayView;
import com.canhub.cropper.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CropViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView cropImage;

  private CropViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlay,
      @NonNull ProgressBar progressBar, @NonNull ImageView cropImage) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.progressBar = progressBar;
    this.cropImage = cropImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the children are then searched
    // for under parent.
    inflater.inflate(R.layout.crop_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CropViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id set to the view currently being looked up, so a break skips the
    // return with id naming the missing child. For example, if the overlay is found but the
    // progress bar is not, id is left at R.id.CropProgressBar.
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
    // This line is reached only after a break, and id still holds the ID of the missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
