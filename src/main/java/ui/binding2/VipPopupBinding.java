/*
 * Binds the popup_vip layout, a LinearLayout root, to eleven required child views, including a
 * ConstraintLayout, a RecyclerView and several TextViews and ImageViews. The inflate overloads
 * inflate the layout detached, optionally add it to parent, and hand it to bind. bind checks every
 * id in a fixed order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException with the first missing resource name, so a layout edit that drops or
 * renames any of these ids breaks every caller at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class VipPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout bgCl;

  @NonNull
  public final ImageView closeTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final LinearLayout membershipAgreementLl;

  @NonNull
  public final TextView membershipAgreementTv;

  /**
   * Only the view reference is held here; nothing in this class sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitTipTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ImageView titleIv;

  private VipPopupBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bgCl,
      @NonNull ImageView closeTv, @NonNull TextView descTv, @NonNull ImageView mAgreeIv,
      @NonNull LinearLayout membershipAgreementLl, @NonNull TextView membershipAgreementTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView submitTipTv,
      @NonNull TextView submitTv, @NonNull TextView tipTv, @NonNull ImageView titleIv) {
    this.root = rootView;
    this.bgCl = bgCl;
    this.closeTv = closeTv;
    this.descTv = descTv;
    this.agreeIv = mAgreeIv;
    this.membershipAgreementLl = membershipAgreementLl;
    this.membershipAgreementTv = membershipAgreementTv;
    this.recyclerView = recyclerView;
    this.submitTipTv = submitTipTv;
    this.submitTv = submitTv;
    this.tipTv = tipTv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the popup root as the
    // returned view. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.popup_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in the order shown, so if both bg_cl and title_iv are missing, only
      // bg_cl is reported.
      id = R.id.bg_cl;
      ConstraintLayout bgCl = ViewBindings.findChildViewById(rootView, id);
      if (bgCl == null) {
        break missingId;
      }

      id = R.id.close_tv;
      ImageView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // The id is m_agree_iv while the field is agreeIv; renaming the id in the layout changes
      // only this lookup.
      id = R.id.m_agree_iv;
      ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
        break missingId;
      }

      id = R.id.membership_agreement_ll;
      LinearLayout membershipAgreementLl = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreementLl == null) {
        break missingId;
      }

      id = R.id.membership_agreement_tv;
      TextView membershipAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (membershipAgreementTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_tip_tv;
      TextView submitTipTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTipTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // tip_tv is also used by VipCenterItemBinding2. Each binding searches only below its own
      // root, so the two never pick up each other's view.
      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // The constructor order must match the field assignments; swapping two views of the same
      // type would compile but bind the wrong widgets.
      return new VipPopupBinding((LinearLayout) rootView, bgCl, closeTv, descTv, agreeIv,
          membershipAgreementLl, membershipAgreementTv, recyclerView, submitTipTv, submitTv, tipTv,
          titleIv);
    }
    // id still holds the value from the lookup that broke out, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
