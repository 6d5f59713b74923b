/*
 * Binds the dialog_discount layout, whose root is a FrameLayout, to eleven required child views:
 * images, text views, a Lottie animation view, a countdown view and a ConstraintLayout container.
 * inflate turns the layout resource into a view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all of them are present.
 * Callers then reach the views through the public final fields and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.mibelix.input.R;

public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView down;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CountdownView couponTimeTv;

  @NonNull
  public final ConstraintLayout discountLl;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView xieyiTv;

  /**
   * Private, with arguments in the same order as the lookups in bind; each is non-null because
   * bind returns before this call whenever a lookup fails.
   */
  private DialogDiscountBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView down, @NonNull LottieAnimationView lottieView,
      @NonNull ImageView mChoiceIv, @NonNull ImageView mCloseIv,
      @NonNull CountdownView mCouponTimeTv, @NonNull ConstraintLayout mDiscountLl,
      @NonNull TextView mDiscountTv, @NonNull TextView mPayTv, @NonNull TextView mTipTv,
      @NonNull TextView mXieyiTv) {
    this.root = rootView;
    this.bgIv = bgIv;
    this.down = down;
    this.lottieView = lottieView;
    this.choiceIv = mChoiceIv;
    this.closeIv = mCloseIv;
    this.couponTimeTv = mCouponTimeTv;
    this.discountLl = mDiscountLl;
    this.discountTv = mDiscountTv;
    this.payTv = mPayTv;
    this.tipTv = mTipTv;
    this.xieyiTv = mXieyiTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first missing
    // view; for example, if bg_iv and down are found but lottieView is not, the block exits with
    // id equal to R.id.lottieView and the later ids are never looked up.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      CountdownView mCouponTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_discount_ll;
      ConstraintLayout mDiscountLl = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountLl == null) {
        break missingId;
      }

      id = R.id.m_discount_tv;
      TextView mDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountTv == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      TextView mPayTv = ViewBindings.findChildViewById(rootView, id);
      if (mPayTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (mXieyiTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new DialogDiscountBinding((FrameLayout) rootView, bgIv, down, lottieView, mChoiceIv,
          mCloseIv, mCouponTimeTv, mDiscountLl, mDiscountTv, mPayTv, mTipTv, mXieyiTv);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name, so
    // the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
