/*
 * Builds a holder for the guide-generations screen: a ConstraintLayout root, a RecyclerView, two
 * TextViews and a nested CommonTitleBinding for an included title section. inflate produces the
 * view tree and delegates to bind. bind finds each child by id and wraps the included title in its
 * own binding. It throws, naming the first id that is absent.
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

public final class GuideGenerationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds a binding object, not a view, so the included title's views are reached through that
   * binding.
   */
  @NonNull
  public final CommonTitleBinding includedTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  private GuideGenerationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includedTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitText, @NonNull TextView titleText) {
    this.root = rootView;
    this.includedTitle = includedTitle;
    this.recyclerView = recyclerView;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideGenerationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideGenerationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_guide_generations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideGenerationsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // The include's root is bound right after it is found. Any exception from
      // CommonTitleBinding.bind passes up unchanged, before recyclerview is looked up.
      CommonTitleBinding binding_includedTitle = CommonTitleBinding.bind(includedTitle);

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException.
      return new GuideGenerationsBinding((ConstraintLayout) rootView, binding_includedTitle,
          recyclerView, submitText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
