/*
 * Binds a screen's views to typed fields. inflate builds the layout and passes its root to bind,
 * which looks up each required child by id. bind then either returns a binding holding all of them
 * or throws, naming the first one not found. The included title is wrapped by
 * CommonTitleBinding.bind during this same lookup. All fields are final and set once in the
 * private constructor, so a binding never points at another view tree.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

/**
 * Holds the views of activity_ali_subsrcibe (the layout name keeps its spelling); includeTitle is
 * the nested binding of the included common title.
 */
public final class ActivityAliSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTv;

  private ActivityAliSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the parent supplies only layout params; the root is added
    // to it separately, and only when asked.
    View root = inflater.inflate(R.layout.activity_ali_subsrcibe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliSubscribeBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return; lookups run in
    // this order, so when both the list and the tip are absent the error names recycler_view.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the later lookups run.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast expects the root handed to bind to be the layout's ConstraintLayout.
      return new ActivityAliSubscribeBinding((ConstraintLayout) rootView, binding_includeTitle,
          recyclerView, tipTv);
    }
    // Reached only through a break; getResourceName gives the full name in the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
