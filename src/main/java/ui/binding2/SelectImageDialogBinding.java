/*
 * Binds the dialog_select_image layout: a FrameLayout root with one ImageView, ivClose, and two
 * TextViews, tvAlbumAddition and tvPhotoAdd. The inflate overloads route through bind, which
 * resolves the three children in order. bind returns the holder only when all three are present,
 * and otherwise throws with the missing view's resource name.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAlbumAddition;

  @NonNull
  public final TextView tvPhotoAdd;

  private SelectImageDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAlbumAddition, @NonNull TextView tvPhotoAdd) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.tvAlbumAddition = tvAlbumAddition;
    this.tvPhotoAdd = tvPhotoAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attachment happens separately, so the caller
    // decides it.
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImageDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still pointing at that view. If tv_album_addition is
    // missing, id is R.id.tv_album_addition and tv_photo_add is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_album_addition;
      TextView tvAlbumAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumAddition == null) {
        break missingId;
      }

      id = R.id.tv_photo_add;
      TextView tvPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAdd == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SelectImageDialogBinding((FrameLayout) rootView, ivClose, tvAlbumAddition,
          tvPhotoAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
