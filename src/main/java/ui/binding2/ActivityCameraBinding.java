/*
 * Binds the camera-screen layout. inflate creates the tree from R.layout.activity_camera, and bind
 * fetches seven required children into final fields next to the RelativeLayout root: five
 * ImageViews, the preview FrameLayout and a RelativeLayout. Instances come only from bind, so each
 * field of a binding is non-null. A missing child raises an exception rather than yielding a
 * partial binding.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView lightButton;

  /**
   * Holds the child with id ll_photo_layout; it is a RelativeLayout like the root, but it is a
   * separate view, not the root itself.
   */
  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView takePhotoButton;

  /**
   * Parameter names mirror the layout ids; llPhotoLayout, mCancleIv and mSureIv are stored under
   * the names photoLayout, cancelImage and sureImage.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumButton,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull ImageView lightButton,
      @NonNull RelativeLayout llPhotoLayout, @NonNull ImageView mCancleIv,
      @NonNull ImageView mSureIv, @NonNull ImageView takePhotoButton) {
    this.root = rootView;
    this.albumButton = albumButton;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.lightButton = lightButton;
    this.photoLayout = llPhotoLayout;
    this.cancelImage = mCancleIv;
    this.sureImage = mSureIv;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to
    // parent while still returning the layout root for bind.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // addView on a null parent fails, so attachToParent may be true only when a parent is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // The seven lookups run in declaration order. If album_button and camera_preview_layout exist
    // but light_button does not, id holds R.id.light_button at the break, and the message reports
    // that id alone.
    missingId: {
      id = R.id.album_button;
      ImageView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      RelativeLayout llPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = R.id.m_cancle_iv;
      ImageView mCancleIv = ViewBindings.findChildViewById(rootView, id);
      if (mCancleIv == null) {
        break missingId;
      }

      id = R.id.m_sure_iv;
      ImageView mSureIv = ViewBindings.findChildViewById(rootView, id);
      if (mSureIv == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityCameraBinding((RelativeLayout) rootView, albumButton, cameraPreviewLayout,
          lightButton, llPhotoLayout, mCancleIv, mSureIv, takePhotoButton);
    }
    // Callers see a missing view as a NullPointerException whose message carries the resource name
    // of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
