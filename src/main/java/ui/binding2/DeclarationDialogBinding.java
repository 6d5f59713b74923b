/*
 * Holds typed references to the views of the dialog_declaration_dialog layout: a RelativeLayout
 * root and its tv_apply TextView. Either inflate overload builds the layout and passes it to bind,
 * which looks up the child and throws if it is absent, so every instance has both references set.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeclarationDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final TextView applyTv;

  private DeclarationDialogBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull TextView applyTv) {
    this.root = root;
    this.applyTv = applyTv;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent and does not attach, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @androidx.annotation.NonNull
  public static DeclarationDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater
  ) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DeclarationDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the explicit addView below does the
    // attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_declaration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DeclarationDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's ID.
    int id;
    missingId: {
      id = R.id.tv_apply;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new DeclarationDialogBinding((RelativeLayout) rootView, applyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
