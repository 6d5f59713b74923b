/*
 * Binds a menu item layout: a LinearLayout root holding one TextView found by id. inflate loads
 * the layout and calls bind, which either returns the binding or throws an exception naming the
 * missing id.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;

public final class CandidatesMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child TextView looked up by R.id.candidates_menu_item, unlike the root.
   */
  @NonNull
  public final TextView menuText;

  private CandidatesMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView candidatesMenuItem) {
    this.rootView = rootView;
    this.menuText = candidatesMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidatesMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidatesMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sdk_item_recyclerview_candidates_menu2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidatesMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // The labelled block lets the lookup exit early with id still set, so the code after the block
    // can say which view was absent. Falling out of the block only happens on a missing view,
    // because success returns inside it.
    missingId: {
      id = R.id.candidates_menu_item;
      TextView candidatesMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (candidatesMenuItem == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing child is reported before any
      // ClassCastException from a root that is not a LinearLayout.
      return new CandidatesMenuItemBinding((LinearLayout) rootView, candidatesMenuItem);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
