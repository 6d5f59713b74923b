/*
 * Binds the dialog_privacy layout, a LinearLayout root holding four TextViews, exposed as final
 * fields. Either inflate overload inflates the layout and calls bind, which looks the four views
 * up by ID. bind builds the binding when all of them exist, and otherwise throws naming the first
 * ID it could not find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacyDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView agreementTv;

  @androidx.annotation.NonNull
  public final TextView contentTv;

  @androidx.annotation.NonNull
  public final TextView disagreementTv;

  /**
   * Bound from ID m_title_tv, while the other three fields come from IDs without the Tv suffix
   * (agreement, content, disagreement).
   */
  @androidx.annotation.NonNull
  public final TextView titleTv;

  private PrivacyDialogBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView agreementTv,
      @androidx.annotation.NonNull TextView contentTv,
      @androidx.annotation.NonNull TextView disagreementTv, @androidx.annotation.NonNull TextView titleTv) {
    this.root = root;
    this.agreementTv = agreementTv;
    this.contentTv = contentTv;
    this.disagreementTv = disagreementTv;
    this.titleTv = titleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PrivacyDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PrivacyDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only by addView when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PrivacyDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's ID.
    int id;
    // Lookup order is agreement, content, disagreement, m_title_tv, so if content and m_title_tv
    // are both missing, the exception names content only.
    missingId: {
      id = R.id.agreement;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.disagreement;
      TextView disagreementTv = ViewBindings.findChildViewById(rootView, id);
      if (disagreementTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All four child arguments are TextViews, so only their position ties each one to its field.
      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PrivacyDialogBinding((LinearLayout) rootView, agreementTv, contentTv, disagreementTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
