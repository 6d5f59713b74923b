/*
 * Gives typed access to the three required views of the dialog_pay layout, which sit under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * three child IDs in declaration order and constructs the binding only when all exist; otherwise
 * it throws with the name of the first one missing.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class PayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mAlipayLl;

  @NonNull
  public final TextView mCancleTv;

  @NonNull
  public final LinearLayout mWxLl;

  private PayDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mAlipayLl,
      @NonNull TextView mCancleTv, @NonNull LinearLayout mWxLl) {
    this.rootView = rootView;
    this.mAlipayLl = mAlipayLl;
    this.mCancleTv = mCancleTv;
    this.mWxLl = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the dialog's own root. The parent
    // only supplies layout params, and attaching, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // On the first null lookup the break skips the constructor, leaving id at that missing ID for
    // the error below.
    missingId: {
      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_cancle_tv;
      TextView mCancleTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = ViewBindings.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new PayDialogBinding((RelativeLayout) rootView, mAlipayLl, mCancleTv, mWxLl);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
