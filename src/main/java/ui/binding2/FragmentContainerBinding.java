/*
 * Wraps the activity_fragment layout, a ConstraintLayout root that contains one FrameLayout
 * exposed as contentFl. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the single child or throws, so a built instance always has both references set.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentFl;

  private FragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFl) {
    this.root = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The view is
    // added to it afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    int id = R.id.content_fl;
    FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
    if (contentFl == null) {
      // The id is turned into its resource name so the message says which view the layout lacks.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new FragmentContainerBinding((ConstraintLayout) rootView, contentFl);
  }
}
