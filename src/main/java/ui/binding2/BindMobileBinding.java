/*
 * Gives typed access to the five required children of the activity_bind_mobile layout, whose root
 * is a FrameLayout. Both inflate overloads inflate the layout, optionally attach it, and pass the
 * root to bind. bind looks up each child by id and builds the binding only if all five are found;
 * otherwise it throws and names the first missing id. Fields are set once in the private
 * constructor.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;

public final class BindMobileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final GradientView bindTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final GradientView skipTv;

  private BindMobileBinding(@NonNull FrameLayout rootView, @NonNull GradientView mBindTv,
      @NonNull EditText mCodeEt, @NonNull TextView mCodeTv, @NonNull EditText mPhoneEt,
      @NonNull GradientView mSkipTv) {
    this.root = rootView;
    this.bindTv = mBindTv;
    this.codeEt = mCodeEt;
    this.codeTv = mCodeTv;
    this.phoneEt = mPhoneEt;
    this.skipTv = mSkipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params and
    // bind always gets the inflated root. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports exactly that id. If m_code_et
      // and m_phone_et are both absent, the message names only m_code_et.
      id = R.id.m_bind_tv;
      GradientView bindTv = ViewBindings.findChildViewById(rootView, id);
      if (bindTv == null) {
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

      id = R.id.m_phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.m_skip_tv;
      GradientView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout, even after every
      // child was found.
      return new BindMobileBinding((FrameLayout) rootView, bindTv, codeEt, codeTv, phoneEt, skipTv);
    }
    // getResourceName turns the numeric id into its readable resource name, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
