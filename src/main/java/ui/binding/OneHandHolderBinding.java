/*
 * Binds the one-hand holder layout: a LinearLayout root with two ImageButtons found by id. It can
 * be inflated on its own through inflate, or bound to an existing view through bind.
 * KeyboardContainerBinding uses bind for both of its holder panels, so an exception thrown here
 * surfaces through that binding.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;

public final class OneHandHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.ib_holder_one_hand_left.
   */
  @NonNull
  public final ImageButton leftButton;

  /**
   * Looked up by R.id.ib_holder_one_hand_none, and only after the left button was found.
   */
  @NonNull
  public final ImageButton noneButton;

  private OneHandHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibHolderOneHandLeft, @NonNull ImageButton ibHolderOneHandNone) {
    this.rootView = rootView;
    this.leftButton = ibHolderOneHandLeft;
    this.noneButton = ibHolderOneHandNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneHandHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneHandHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sdk_skb_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneHandHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The left button is checked before the none button. If both are absent, only
    // ib_holder_one_hand_left is named in the exception.
    missingId: {
      id = R.id.ib_holder_one_hand_left;
      ImageButton ibHolderOneHandLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibHolderOneHandLeft == null) {
        break missingId;
      }

      id = R.id.ib_holder_one_hand_none;
      ImageButton ibHolderOneHandNone = ViewBindings.findChildViewById(rootView, id);
      if (ibHolderOneHandNone == null) {
        break missingId;
      }

      // The root cast comes last, so a missing button is reported before a ClassCastException for
      // a root that is not a LinearLayout.
      return new OneHandHolderBinding((LinearLayout) rootView, ibHolderOneHandLeft,
          ibHolderOneHandNone);
    }
    // Converts the id of the missing button into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
