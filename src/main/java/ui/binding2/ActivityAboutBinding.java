/*
 * Wraps the about-screen layout. inflate builds the view tree from R.layout.activity_about and
 * hands its root to bind. bind looks up eleven required child views by id and stores them in
 * public final fields next to the ConstraintLayout root. bind can also be called directly on a
 * view tree that is already inflated. Instances are created only through bind, so every field of
 * an existing binding is set; a missing child makes bind throw instead.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.MultiImageView;
import com.mibelix.input.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it has the ConstraintLayout type because bind casts the layout root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final MultiImageView logo;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout evaLayout;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout publicityLayout;

  @NonNull
  public final LinearLayout shareSdkLayout;

  @NonNull
  public final LinearLayout userStatementLayout;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionNumText;

  /**
   * Private so that only bind can create instances, after it has checked that every view is
   * present. Parameter names follow the layout ids while the fields use other names; for example,
   * mContactLl is stored as contactLayout.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icpTv,
      @NonNull MultiImageView logo, @NonNull LinearLayout mContactLl,
      @NonNull LinearLayout mEvaLl, @NonNull LinearLayout mPersonalLl,
      @NonNull LinearLayout mPrivacyLl, @NonNull LinearLayout mPublicityLl,
      @NonNull LinearLayout mShareSdkLl, @NonNull LinearLayout mUserStatementLl,
      @NonNull LinearLayout mVersionLl, @NonNull TextView mVersionNumTv) {
    this.root = rootView;
    this.icpText = icpTv;
    this.logo = logo;
    this.contactLayout = mContactLl;
    this.evaLayout = mEvaLl;
    this.personalLayout = mPersonalLl;
    this.privacyLayout = mPrivacyLl;
    this.publicityLayout = mPublicityLl;
    this.shareSdkLayout = mShareSdkLl;
    this.userStatementLayout = mUserStatementLl;
    this.versionLayout = mVersionLl;
    this.versionNumText = mVersionNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params built for that container. Attaching with
    // false makes inflate return the layout root itself rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, if icp_tv is
    // found but logo is not, the break leaves id as R.id.logo, the nine later ids are never
    // checked, and the error names only logo.
    missingId: {
      id = R.id.icp_tv;
      TextView icpTv = ViewBindings.findChildViewById(rootView, id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.logo;
      MultiImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.m_contact_ll;
      LinearLayout mContactLl = ViewBindings.findChildViewById(rootView, id);
      if (mContactLl == null) {
        break missingId;
      }

      id = R.id.m_eva_ll;
      LinearLayout mEvaLl = ViewBindings.findChildViewById(rootView, id);
      if (mEvaLl == null) {
        break missingId;
      }

      id = R.id.m_personal_ll;
      LinearLayout mPersonalLl = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalLl == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      LinearLayout mPrivacyLl = ViewBindings.findChildViewById(rootView, id);
      if (mPrivacyLl == null) {
        break missingId;
      }

      id = R.id.m_publicity_ll;
      LinearLayout mPublicityLl = ViewBindings.findChildViewById(rootView, id);
      if (mPublicityLl == null) {
        break missingId;
      }

      id = R.id.m_share_sdk_ll;
      LinearLayout mShareSdkLl = ViewBindings.findChildViewById(rootView, id);
      if (mShareSdkLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement_ll;
      LinearLayout mUserStatementLl = ViewBindings.findChildViewById(rootView, id);
      if (mUserStatementLl == null) {
        break missingId;
      }

      id = R.id.m_version_ll;
      LinearLayout mVersionLl = ViewBindings.findChildViewById(rootView, id);
      if (mVersionLl == null) {
        break missingId;
      }

      id = R.id.m_version_num_tv;
      TextView mVersionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mVersionNumTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, icpTv, logo, mContactLl, mEvaLl,
          mPersonalLl, mPrivacyLl, mPublicityLl, mShareSdkLl, mUserStatementLl, mVersionLl,
          mVersionNumTv);
    }
    // Reached only through a break, so id is one of the ids looked up above; getResourceName turns
    // that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
