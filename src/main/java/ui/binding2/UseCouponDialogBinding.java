/*
 * Wraps the dialog_use_coupon layout: two image views, two text views and a CountdownView from the
 * cn.iwgang countdown library, under a LinearLayout root. inflate builds the dialog's tree and
 * passes it to bind. bind resolves all five views before constructing the object, so callers get
 * either a complete binding or an exception.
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

import cn.iwgang.countdownview.CountdownView;

import com.mibelix.input.R;

public final class UseCouponDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final CountdownView mCouponTimeTv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mPriceTv;

  @NonNull
  public final ImageView mUseIv;

  private UseCouponDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull CountdownView mCouponTimeTv, @NonNull TextView mNameTv, @NonNull TextView mPriceTv,
      @NonNull ImageView mUseIv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCouponTimeTv = mCouponTimeTv;
    this.mNameTv = mNameTv;
    this.mPriceTv = mPriceTv;
    this.mUseIv = mUseIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the shorter overload's path, the inflater receives false, so the returned view is the
    // dialog root and not parent.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseCouponDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // m_close_iv is checked first. With only m_use_iv missing, all four earlier lookups succeed
    // and the message names m_use_iv.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      // If the view under this id is some other class, the generic return is cast at this
      // assignment. That throws ClassCastException instead of reaching the missing-view path.
      CountdownView mCouponTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.m_use_iv;
      ImageView mUseIv = ViewBindings.findChildViewById(rootView, id);
      if (mUseIv == null) {
        break missingId;
      }

      return new UseCouponDialogBinding((LinearLayout) rootView, mCloseIv, mCouponTimeTv, mNameTv,
          mPriceTv, mUseIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
