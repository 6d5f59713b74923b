/*
 * Binds the activity_userinfo layout under a ConstraintLayout root. It holds three label
 * TextViews, phone and username EditTexts, a GradientView held as mSaveTv and a TextView mWxTv.
 * The inflate overloads build the tree and delegate to bind, which looks up all seven IDs in order
 * and constructs the binding only when each is present. The first missing ID is reported by name
 * in a NullPointerException. Fields are public and final, so callers read views directly and the
 * bound views cannot change afterwards.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lable1;

  @NonNull
  public final TextView lable2;

  @NonNull
  public final TextView lable3;

  @NonNull
  public final EditText mPhoneEt;

  @NonNull
  public final GradientView mSaveTv;

  @NonNull
  public final EditText mUsernameEt;

  @NonNull
  public final TextView mWxTv;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lable1,
      @NonNull TextView lable2, @NonNull TextView lable3, @NonNull EditText mPhoneEt,
      @NonNull GradientView mSaveTv, @NonNull EditText mUsernameEt, @NonNull TextView mWxTv) {
    this.rootView = rootView;
    this.lable1 = lable1;
    this.lable2 = lable2;
    this.lable3 = lable3;
    this.mPhoneEt = mPhoneEt;
    this.mSaveTv = mSaveTv;
    this.mUsernameEt = mUsernameEt;
    this.mWxTv = mWxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind requires; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing ID. For
    // example, if lable3 is absent, id equals R.id.lable3 and m_phone_et through m_wx_tv go
    // unchecked.
    missingId: {
      id = R.id.lable1;
      TextView lable1 = ViewBindings.findChildViewById(rootView, id);
      if (lable1 == null) {
        break missingId;
      }

      id = R.id.lable2;
      TextView lable2 = ViewBindings.findChildViewById(rootView, id);
      if (lable2 == null) {
        break missingId;
      }

      id = R.id.lable3;
      TextView lable3 = ViewBindings.findChildViewById(rootView, id);
      if (lable3 == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      // The result is assigned to a GradientView, so a view with this ID of another class fails
      // here with ClassCastException.
      GradientView mSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_username_et;
      EditText mUsernameEt = ViewBindings.findChildViewById(rootView, id);
      if (mUsernameEt == null) {
        break missingId;
      }

      id = R.id.m_wx_tv;
      TextView mWxTv = ViewBindings.findChildViewById(rootView, id);
      if (mWxTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new UserInfoBinding((ConstraintLayout) rootView, lable1, lable2, lable3, mPhoneEt,
          mSaveTv, mUsernameEt, mWxTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
