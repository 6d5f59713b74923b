/*
 * Binds the activity_login layout, whose FrameLayout root holds nine required children, to typed
 * fields. inflate creates the tree and calls bind, which fetches each child by ID in a fixed
 * order: account row, choice image, one-login row, mobile, privacy, qq, user statement, wx and
 * xiaomi. The binding is returned only if every lookup succeeds. The first miss stops the chain
 * and becomes a NullPointerException naming that ID.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final LinearLayout oneLoginLayout;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView userStatementText;

  @NonNull
  public final GradientView weixinView;

  @NonNull
  public final LinearLayout xiaomiLayout;

  /**
   * The parameters come in the same order as the lookups in bind and are renamed when stored; for
   * example, mOneLoginLl becomes oneLoginLayout and wx becomes weixinView.
   */
  private LoginActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout mAccountRl, @NonNull ImageView mChoiceIv,
      @NonNull LinearLayout mOneLoginLl, @NonNull LinearLayout mobile, @NonNull TextView privacy,
      @NonNull LinearLayout qq, @NonNull TextView userStatement, @NonNull GradientView wx,
      @NonNull LinearLayout xiaomi) {
    this.rootView = rootView;
    this.accountLayout = mAccountRl;
    this.choiceImage = mChoiceIv;
    this.oneLoginLayout = mOneLoginLl;
    this.mobileLayout = mobile;
    this.privacyText = privacy;
    this.qqLayout = qq;
    this.userStatementText = userStatement;
    this.weixinView = wx;
    this.xiaomiLayout = xiaomi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes no parent, so the inflated root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id and then breaks out on null, so after the block id
    // names the view that was not found.
    missingId: {
      id = R.id.m_account_rl;
      RelativeLayout mAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (mAccountRl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_one_login_ll;
      LinearLayout mOneLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (mOneLoginLl == null) {
        break missingId;
      }

      id = R.id.mobile;
      LinearLayout mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      id = R.id.wx;
      // wx is looked up as a GradientView, so the view with that ID must be of that type, or the
      // assignment fails with a ClassCastException instead of returning null.
      GradientView wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomi = ViewBindings.findChildViewById(rootView, id);
      if (xiaomi == null) {
        break missingId;
      }

      return new LoginActivityBinding((FrameLayout) rootView, mAccountRl, mChoiceIv, mOneLoginLl,
          mobile, privacy, qq, userStatement, wx, xiaomi);
    }
    // For example, if every view up to qq exists but user_statement does not, id is
    // R.id.user_statement, and getResourceName turns it into a package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
