/*
 * Binds activity_vip_center_streamline and exposes sixteen required child views beside the
 * ConstraintLayout root. Both inflate overloads produce a tree and pass it to bind. bind resolves
 * the sixteen ids in a fixed sequence and constructs the object only when none is missing. Because
 * the sequence stops at the first gap, only one missing id is reported per call, even if several
 * are absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipCenterStreamlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView equityTv;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final TextView couponPriceTv;

  @NonNull
  public final GridViewForScrollView equityGv;

  @NonNull
  public final LinearLayout getCouponLl;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView membershipAgreementTv;

  @NonNull
  public final ImageView payAliIv;

  /**
   * Each of these views is found by its own id anywhere beneath the root, not by searching inside
   * a row layout, so moving a view between containers does not break binding as long as its id
   * stays under the root.
   */
  @NonNull
  public final LinearLayout payAliLl;

  @NonNull
  public final GradientView payGv;

  @NonNull
  public final ImageView payWxIv;

  @NonNull
  public final LinearLayout payWxLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView descTv;

  /**
   * Several parameters differ in name from the fields they fill, e.g. mAgreeIv goes to agreeIv,
   * scrollview to scrollView and tvDesc to descTv; the parameter order here must match the
   * argument order used in bind.
   */
  private VipCenterStreamlineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView equityTv, @NonNull ImageView mAgreeIv, @NonNull TextView mCouponPriceTv,
      @NonNull GridViewForScrollView mEquityGv, @NonNull LinearLayout mGetCouponLl,
      @NonNull TextView mTipTv, @NonNull TextView membershipAgreementTv,
      @NonNull ImageView payAliIv, @NonNull LinearLayout payAliLl, @NonNull GradientView payGv,
      @NonNull ImageView payWxIv, @NonNull LinearLayout payWxLl, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.equityTv = equityTv;
    this.agreeIv = mAgreeIv;
    this.couponPriceTv = mCouponPriceTv;
    this.equityGv = mEquityGv;
    this.getCouponLl = mGetCouponLl;
    this.tipTv = mTipTv;
    this.membershipAgreementTv = membershipAgreementTv;
    this.payAliIv = payAliIv;
    this.payAliLl = payAliLl;
    this.payGv = payGv;
    this.payWxIv = payWxIv;
    this.payWxLl = payWxLl;
    this.recyclerView = recyclerView;
    this.scrollView = scrollview;
    this.descTv = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCenterStreamlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterStreamlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent is used only for layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_center_streamline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterStreamlineBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in constructor argument order; with, say, both pay_gv and tv_desc absent, bind
    // exits at pay_gv and tv_desc is never checked.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.equity_tv;
      TextView equityTv = ViewBindings.findChildViewById(rootView, id);
      if (equityTv == null) {
        break missingId;
      }

      id = R.id.m_agree_iv;
      ImageView mAgreeIv = ViewBindings.findChildViewById(rootView, id);
      if (mAgreeIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView mCouponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_equity_gv;
      // The generic lookup casts to GridViewForScrollView at assignment, so a view with this id
      // but of any other class throws ClassCastException instead of the missing-id error.
      GridViewForScrollView mEquityGv = ViewBindings.findChildViewById(rootView, id);
      if (mEquityGv == null) {
        break missingId;
      }

      id = R.id.m_get_coupon_ll;
      LinearLayout mGetCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (mGetCouponLl == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.membership_agreement_tv;
      TextView membershipAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreementTv == null) {
        break missingId;
      }

      id = R.id.pay_ali_iv;
      ImageView payAliIv = ViewBindings.findChildViewById(rootView, id);
      if (payAliIv == null) {
        break missingId;
      }

      id = R.id.pay_ali_ll;
      LinearLayout payAliLl = ViewBindings.findChildViewById(rootView, id);
      if (payAliLl == null) {
        break missingId;
      }

      id = R.id.pay_gv;
      GradientView payGv = ViewBindings.findChildViewById(rootView, id);
      if (payGv == null) {
        break missingId;
      }

      id = R.id.pay_wx_iv;
      ImageView payWxIv = ViewBindings.findChildViewById(rootView, id);
      if (payWxIv == null) {
        break missingId;
      }

      id = R.id.pay_wx_ll;
      LinearLayout payWxLl = ViewBindings.findChildViewById(rootView, id);
      if (payWxLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches the descendants of rootView, so these container ids must sit on
      // views below the root, not on the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast comes last, after all sixteen lookups succeed, so a root of the wrong class
      // is only reported once every child id is present.
      return new VipCenterStreamlineBinding((ConstraintLayout) rootView, bgIv, equityTv, mAgreeIv,
          mCouponPriceTv, mEquityGv, mGetCouponLl, mTipTv, membershipAgreementTv, payAliIv,
          payAliLl, payGv, payWxIv, payWxLl, recyclerView, scrollview, tvDesc);
    }
    // getResourceName turns the int id into its full resource name, e.g. one ending in tv_desc
    // when that was the last lookup, which keeps the message readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
