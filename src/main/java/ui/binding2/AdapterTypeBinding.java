/*
 * Binds the adapter_type layout, whose root must be a LinearLayout, to typed references for two
 * text views and two image views. Callers either inflate the layout through an inflate overload or
 * pass an already inflated view to bind. Both routes end in bind, which looks up each child by id
 * and builds the holder only when all four are found. The holder keeps those views and returns the
 * root through getRoot.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class AdapterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  private AdapterTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ImageView mPicIv, @NonNull ImageView rightIv, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.nameTv = mNameTv;
    this.picIv = mPicIv;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTypeBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // Lookups run in constructor order, so when several views are absent only the first one in
    // that order is reported.
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the message below, if the root is not a
      // LinearLayout, even when all four lookups succeeded.
      return new AdapterTypeBinding((LinearLayout) rootView, mNameTv, mPicIv, rightIv, rightTv);
    }
    // getResourceName turns the int id into its full resource name for the message; an id that
    // names no resource makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
