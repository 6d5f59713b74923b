/*
 * Builds a holder for the statement dialog layout: a LinearLayout root with agreement, content and
 * disagreement TextViews. inflate produces the view tree and passes it to bind. bind finds each
 * TextView by id and constructs the holder, or throws naming the first id it cannot find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class StatementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView disagreementText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private StatementDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementText,
      @NonNull TextView contentText, @NonNull TextView disagreementText) {
    this.root = rootView;
    this.agreementText = agreementText;
    this.contentText = contentText;
    this.disagreementText = disagreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root. Because attaching happens
    // afterwards by hand, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookup order is agreement, content, disagreement; the first null breaks out to the throw
    // below.
    missingId: {
      id = R.id.agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.disagreement;
      TextView disagreementText = ViewBindings.findChildViewById(rootView, id);
      if (disagreementText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StatementDialogBinding((LinearLayout) rootView, agreementText, contentText,
          disagreementText);
    }
    // If only disagreement is missing, id holds R.id.disagreement and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
