/*
 * Binds the activity_mobile_login layout: a FrameLayout root and twelve child views, among them
 * two EditTexts (phoneEt, codeEt), a GradientView (loginTv) and LinearLayouts such as qq, wx and
 * xiaomi. The inflate overloads inflate the layout and hand its root to bind. bind resolves the
 * twelve children one by one in a fixed order and constructs the holder only after all of them
 * succeed. Callers that already hold an inflated root can call bind directly, and the same checks
 * apply.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class MobileLoginBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RelativeLayout accountRl;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  /**
   * loginTv is typed as GradientView, not TextView, so code using it goes through that class's
   * API.
   */
  @NonNull
  public final GradientView loginTv;

  @NonNull
  public final LinearLayout oneLoginLl;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final LinearLayout xiaomi;

  private MobileLoginBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout accountRl,
      @NonNull ImageView choiceIv, @NonNull EditText codeEt, @NonNull TextView codeTv,
      @NonNull GradientView loginTv, @NonNull LinearLayout oneLoginLl, @NonNull EditText phoneEt,
      @NonNull TextView privacy, @NonNull LinearLayout qq, @NonNull TextView userStatement,
      @NonNull LinearLayout wx, @NonNull LinearLayout xiaomi) {
    this.root = rootView;
    this.accountRl = accountRl;
    this.choiceIv = choiceIv;
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.loginTv = loginTv;
    this.oneLoginLl = oneLoginLl;
    this.phoneEt = phoneEt;
    this.privacy = privacy;
    this.qq = qq;
    this.userStatement = userStatement;
    this.wx = wx;
    this.xiaomi = xiaomi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater apply the parent's layout params.
    // The view joins the parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if m_phone_et is absent, id equals R.id.m_phone_et, and the lookups for privacy
    // through xiaomi are skipped.
    missingId: {
      id = R.id.m_account_rl;
      RelativeLayout accountRl = ViewBindings.findChildViewById(rootView, id);
      if (accountRl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView choiceIv = ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.m_one_login_ll;
      LinearLayout oneLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLoginLl == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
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
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomi = ViewBindings.findChildViewById(rootView, id);
      if (xiaomi == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned a view. The cast requires rootView
      // to be a FrameLayout.
      return new MobileLoginBinding((FrameLayout) rootView, accountRl, choiceIv, codeEt, codeTv,
          loginTv, oneLoginLl, phoneEt, privacy, qq, userStatement, wx, xiaomi);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
