/*
 * Binds the activity_permission layout, whose root is a LinearLayout, to the one required ListView
 * under it. The inflate overloads feed the inflated root to bind. bind exposes that root twice, as
 * getRoot and as the public layout field, and throws NullPointerException if m_permission_lv
 * cannot be found.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListView permissionLv;

  private PermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ListView mPermissionLv) {
    this.root = rootView;
    this.layout = layout;
    this.permissionLv = mPermissionLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // layout is the root itself, not a looked-up child, so layout and getRoot return the same
      // object. This cast runs before any lookup, so a root of the wrong type throws
      // ClassCastException first.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.m_permission_lv;
      ListView permissionLv = ViewBindings.findChildViewById(rootView, id);
      if (permissionLv == null) {
        break missingId;
      }

      // The second cast repeats the first and cannot fail at this point.
      return new PermissionBinding((LinearLayout) rootView, layout, permissionLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
