/*
 * Binds the activity_set layout: a ConstraintLayout root holding six LinearLayouts, an image, a
 * GradientView, a SwitchButton and a RelativeLayout, each exposed as a public field. Both inflate
 * overloads produce the tree and end in bind. bind resolves ten ids in a fixed order and builds
 * the binding only when every one is found. A missing view stops the lookup at once, and its
 * resource name goes into a NullPointerException.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;
import com.mibelix.input.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the aliSubscribe id; unlike the id, the field name adds an Ll suffix.
   */
  @NonNull
  public final LinearLayout aliSubscribeLl;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout mClearLl;

  /**
   * Typed as GradientView even though the id and field end in tv; the cast in bind fails if the
   * layout puts a different class at m_out_login_tv.
   */
  @NonNull
  public final GradientView mOutLoginTv;

  @NonNull
  public final LinearLayout mResetLl;

  @NonNull
  public final LinearLayout mUnregisterLl;

  @NonNull
  public final LinearLayout protectionMinorsLl;

  @NonNull
  public final SwitchButton protectionMinorsSB;

  @NonNull
  public final RelativeLayout unregisterLayout;

  @NonNull
  public final LinearLayout withdrawPrivacyLl;

  private SetActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aliSubscribeLl, @NonNull ImageView imageView2,
      @NonNull LinearLayout mClearLl, @NonNull GradientView mOutLoginTv,
      @NonNull LinearLayout mResetLl, @NonNull LinearLayout mUnregisterLl,
      @NonNull LinearLayout protectionMinorsLl, @NonNull SwitchButton protectionMinorsSB,
      @NonNull RelativeLayout unregisterLayout, @NonNull LinearLayout withdrawPrivacyLl) {
    this.rootView = rootView;
    this.aliSubscribeLl = aliSubscribeLl;
    this.imageView2 = imageView2;
    this.mClearLl = mClearLl;
    this.mOutLoginTv = mOutLoginTv;
    this.mResetLl = mResetLl;
    this.mUnregisterLl = mUnregisterLl;
    this.protectionMinorsLl = protectionMinorsLl;
    this.protectionMinorsSB = protectionMinorsSB;
    this.unregisterLayout = unregisterLayout;
    this.withdrawPrivacyLl = withdrawPrivacyLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent; parent must be
    // non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // The ids mix camelCase and snake_case exactly as declared in the layout; each R.id
      // reference must match a declared resource name or the code does not compile.
      id = R.id.aliSubscribe;
      LinearLayout aliSubscribeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aliSubscribeLl == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout mClearLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mClearLl == null) {
        break missingId;
      }

      id = R.id.m_out_login_tv;
      GradientView mOutLoginTv = (GradientView) ViewBindings.findChildViewById(rootView, id);
      if (mOutLoginTv == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout mResetLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mResetLl == null) {
        break missingId;
      }

      id = R.id.m_unregister_ll;
      LinearLayout mUnregisterLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mUnregisterLl == null) {
        break missingId;
      }

      id = R.id.protectionMinorsLl;
      LinearLayout protectionMinorsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (protectionMinorsLl == null) {
        break missingId;
      }

      id = R.id.protectionMinorsSB;
      // The lookup returns a plain View, so if the view at protectionMinorsSB is not a
      // SwitchButton this cast throws ClassCastException instead of the missing-view exception.
      SwitchButton protectionMinorsSB = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (protectionMinorsSB == null) {
        break missingId;
      }

      id = R.id.unregister_layout;
      RelativeLayout unregisterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (unregisterLayout == null) {
        break missingId;
      }

      // Last of the ten checks. If only withdraw_privacy_ll is absent, nine lookups succeed, id is
      // left on R.id.withdraw_privacy_ll, and the message ends in a name of the form
      // package:id/withdraw_privacy_ll.
      id = R.id.withdraw_privacy_ll;
      LinearLayout withdrawPrivacyLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (withdrawPrivacyLl == null) {
        break missingId;
      }

      return new SetActivityBinding((ConstraintLayout) rootView, aliSubscribeLl, imageView2,
          mClearLl, mOutLoginTv, mResetLl, mUnregisterLl, protectionMinorsLl, protectionMinorsSB,
          unregisterLayout, withdrawPrivacyLl);
    }
    // Reached only by a break, since the block otherwise returns; id then holds the value set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
