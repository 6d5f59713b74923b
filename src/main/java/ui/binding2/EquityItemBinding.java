/*
 * Wraps the adapter_equity layout, exposing an image view and two text views as final fields.
 * inflate builds the tree and passes its root to bind. bind finds each required child, and the
 * constructor stores them with the root that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class EquityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mEquityIv;

  @NonNull
  public final TextView mEquityText;

  @NonNull
  public final TextView mEquityTitle;

  private EquityItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mEquityIv,
      @NonNull TextView mEquityText, @NonNull TextView mEquityTitle) {
    this.rootView = rootView;
    this.mEquityIv = mEquityIv;
    this.mEquityText = mEquityText;
    this.mEquityTitle = mEquityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which would otherwise return parent in
    // place of the new row. parent, when given, still lends its layout params.
    View root = inflater.inflate(R.layout.adapter_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquityItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If, say, m_equity_text is absent, id equals R.id.m_equity_text at the break. m_equity_title
    // is then never checked, and the message below names m_equity_text.
    missingId: {
      id = R.id.m_equity_iv;
      ImageView mEquityIv = ViewBindings.findChildViewById(rootView, id);
      if (mEquityIv == null) {
        break missingId;
      }

      id = R.id.m_equity_text;
      TextView mEquityText = ViewBindings.findChildViewById(rootView, id);
      if (mEquityText == null) {
        break missingId;
      }

      id = R.id.m_equity_title;
      TextView mEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mEquityTitle == null) {
        break missingId;
      }

      return new EquityItemBinding((LinearLayout) rootView, mEquityIv, mEquityText, mEquityTitle);
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:type/entry, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
