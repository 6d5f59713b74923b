/*
 * Binds a list row that holds both an editable field and a plain text view. inflate builds the
 * row, and bind resolves content_et and then content_tv. bind returns the binding only when both
 * are found and otherwise throws with the first absent id's name. The root is not looked up but
 * taken as the row's ConstraintLayout.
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

import com.mibelix.input.R;

/**
 * Holds the views of item_text_select4, the row of the single-choice text list.
 */
public final class ItemTextSelect4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView contentTv;

  private ItemTextSelect4Binding(@NonNull ConstraintLayout rootView, @NonNull EditText contentEt,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSelect4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSelect4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params, which lets a list attach the row
    // itself; it is added here only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_select4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSelect4Binding bind(@NonNull View rootView) {
    int id;
    // If neither view is present, id still holds content_et when the block is left, so the error
    // names that one.
    missingId: {
      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new ItemTextSelect4Binding((ConstraintLayout) rootView, contentEt, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. one ending in id/content_tv when only the
    // text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
