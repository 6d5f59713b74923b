/*
 * Wraps activity_feedback_type, a ConstraintLayout screen holding two text views, an image view, a
 * RecyclerView and an included title block. inflate produces the tree and bind collects the
 * children. The included block is found as a plain View and passed to CommonTitleBinding.bind, so
 * that field holds a nested binding rather than a view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class FeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final ImageView contentIv;

  /**
   * Holds a binding, not a view. The included layout's root is wrapped by CommonTitleBinding.bind
   * while this class is being bound.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView submitTv;

  private FeedbackTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactTv,
      @NonNull ImageView contentIv, @NonNull CommonTitleBinding includeTitle,
      @NonNull RecyclerView rv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
    this.contentIv = contentIv;
    this.includeTitle = includeTitle;
    this.rv = rv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, while parent,
    // when given, still sets layout params. Attachment follows only if asked.
    View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.contact_tv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Fetched as a plain View and wrapped on the next line. Any exception that nested bind
      // throws leaves rv and submit_tv unchecked.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type getRoot returns; any other root type fails
      // this cast.
      return new FeedbackTypeBinding((ConstraintLayout) rootView, contactTv, contentIv,
          binding_includeTitle, rv, submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
