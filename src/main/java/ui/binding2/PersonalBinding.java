/*
 * Builds a holder for the activity_personal layout: one ImageView and three ListViews under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind finds each child by id, in
 * the order the fields are declared, and returns the holder only when all four are found. A view
 * tree lacking any of them makes bind throw with that id's resource name.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class PersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final ListView personalList;

  @NonNull
  public final ListView useList;

  private PersonalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ListView deviceList, @NonNull ListView personalList, @NonNull ListView useList) {
    this.root = rootView;
    this.imageView = imageView;
    this.deviceList = deviceList;
    this.personalList = personalList;
    this.useList = useList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the layout root. parent, when given, only supplies
    // layout params until the manual addView below, which requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The three ListViews share one type and are told apart only by id. Each lookup must use its
      // own id, since swapping two would bind lists to the wrong fields without any error.
      id = R.id.m_device_lv;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.m_personal_lv;
      ListView personalList = ViewBindings.findChildViewById(rootView, id);
      if (personalList == null) {
        break missingId;
      }

      id = R.id.m_use_lv;
      ListView useList = ViewBindings.findChildViewById(rootView, id);
      if (useList == null) {
        break missingId;
      }

      return new PersonalBinding((ConstraintLayout) rootView, imageView, deviceList, personalList,
          useList);
    }
    // For a tree with imageView5 and m_device_lv but no m_personal_lv, id holds R.id.m_personal_lv
    // here and m_use_lv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
