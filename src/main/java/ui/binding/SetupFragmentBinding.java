/*
 * Binds the setup screen layout: a ConstraintLayout root with an action button, a done icon and
 * two text views. inflate loads fragment_setup and passes the root to bind. bind finds the four
 * children by id in a fixed order and either returns the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmetia.imemodule.R;

public final class SetupFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.action_button, the first lookup in bind.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView doneIcon;

  /**
   * doneText and hintText are both TextViews, told apart only by their ids, done_text and
   * hint_text.
   */
  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView hintText;

  private SetupFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView doneIcon, @NonNull TextView doneText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.doneIcon = doneIcon;
    this.doneText = doneText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run action_button, done_icon, done_text, hint_text. A layout missing done_text and
    // hint_text reports only done_text, since the block breaks at the first null.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.done_text;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds. A root that is not a ConstraintLayout throws
      // ClassCastException only once all four children exist.
      return new SetupFragmentBinding((ConstraintLayout) rootView, actionButton, doneIcon, doneText,
          hintText);
    }
    // The id left by the failing step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
