/*
 * Binds the dialog_password layout: a ConstraintLayout root with an apply text, background and
 * close images, a SplitEditText code field and a title. inflate builds the tree and passes it to
 * bind. bind resolves the five IDs in order and returns a binding only when every one is present;
 * otherwise it throws, naming the first absent ID.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.king.view.splitedittext.SplitEditText;
import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SplitEditText codeInput;

  @NonNull
  public final TextView titleText;

  /**
   * Maps layout IDs to field names: applyTv to applyText, bgIv to bgImage, closeIv to closeImage,
   * splitEditText to codeInput and titleTv to titleText.
   */
  private PasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyTv, @NonNull ImageView bgIv, @NonNull ImageView closeIv,
      @NonNull SplitEditText splitEditText, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyText = applyTv;
    this.bgImage = bgIv;
    this.closeImage = closeIv;
    this.codeInput = splitEditText;
    this.titleText = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false puts the parent's layout params on the
    // root without attaching it. The caller decides on attaching through attachToParent.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the same error path, while the last
    // value assigned to id records which lookup failed.
    missingId: {
      id = R.id.applyTv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.splitEditText;
      SplitEditText splitEditText = ViewBindings.findChildViewById(rootView, id);
      if (splitEditText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PasswordDialogBinding((ConstraintLayout) rootView, applyTv, bgIv, closeIv,
          splitEditText, titleTv);
    }
    // With only title_tv missing, the first four lookups pass and id ends at R.id.title_tv, so
    // that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
