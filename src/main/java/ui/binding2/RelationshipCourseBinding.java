/*
 * Binds the relationship course screen under a ConstraintLayout root. It holds a title bar bound
 * through its own nested binding, a list, and a refresh container. inflate loads the layout and
 * hands its root to bind, which resolves the children in order and throws naming the first missing
 * ID.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RelationshipCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built from the included title layout's root.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private RelationshipCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull RecyclerView recordsList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.recordsList = recordsList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationshipCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. It must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_relationship_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // An included layout's root takes the include's ID, so it is fetched as a plain View and
      // then handed to its own binding class.
      View include_title = ViewBindings.findChildViewById(rootView, id);
      if (include_title == null) {
        break missingId;
      }
      // An exception thrown by this nested bind propagates directly, not through the missing-ID
      // message below.
      CommonTitleBinding includeTitle = CommonTitleBinding.bind(include_title);

      id = R.id.records_list;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RelationshipCourseBinding((ConstraintLayout) rootView, includeTitle, recordsList,
          smartRefreshLayout);
    }
    // Reached only after a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
