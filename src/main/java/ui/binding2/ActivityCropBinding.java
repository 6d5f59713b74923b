/*
 * Wraps the activity_crop layout so callers reach its CropImageView, its confirm ImageView and
 * three LinearLayout rows through typed fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves each child by id, casts
 * the root to LinearLayout and returns a binding whose fields never change afterwards. If a child
 * is absent, bind throws a NullPointerException that names the resource id.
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

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCropBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot; bind casts whatever root it is given
   * to LinearLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final CropImageView cropIv;

  @NonNull
  public final LinearLayout leftRotateLl;

  @NonNull
  public final LinearLayout resetLl;

  @NonNull
  public final LinearLayout rightRotateLl;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView confirmIv,
      @NonNull CropImageView cropIv, @NonNull LinearLayout leftRotateLl,
      @NonNull LinearLayout resetLl, @NonNull LinearLayout rightRotateLl) {
    this.rootView = rootView;
    this.confirmIv = confirmIv;
    this.cropIv = cropIv;
    this.leftRotateLl = leftRotateLl;
    this.resetLl = resetLl;
    this.rightRotateLl = rightRotateLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent build LayoutParams from the
    // root's attributes while the add is left to the step below; passing attachToParent true with
    // a null parent fails at addView.
    final View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    final ImageView confirmIv;
    final CropImageView cropIv;
    final LinearLayout leftRotateLl;
    final LinearLayout resetLl;
    final LinearLayout rightRotateLl;
    final String missingId;
    int id;
    // The label and the String may share a name because Java keeps labels in their own namespace;
    // the block can only be left early by a break, and each break sets missingId first, so the
    // code after the block always has it assigned.
    missingId: {
      // Look up each required view; the first missing one breaks out to the exception below.
      id = R.id.m_confirm_iv;
      if ((confirmIv = ViewBindings.findChildViewById(rootView, id)) == null) {
        // getResourceName gives the full package:type/entry name, so the exception message
        // identifies the layout id exactly.
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_crop_iv;
      if ((cropIv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_left_rotate_ll;
      if ((leftRotateLl = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_reset_ll;
      if ((resetLl = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_right_rotate_ll;
      if ((rightRotateLl = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      return new ActivityCropBinding((LinearLayout) rootView, confirmIv, cropIv, leftRotateLl,
          resetLl, rightRotateLl);
    }
    // Example: if m_confirm_iv is found but m_crop_iv is not, the message ends with the name of
    // m_crop_iv and the three row lookups are never run.
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }
}
