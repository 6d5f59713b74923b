/*
 * Gives typed access to the feedback result layout, a ConstraintLayout holding an image, a text
 * and an included title. inflate creates the view and hands it to bind, which resolves the
 * children in order. The included title is passed to CommonTitleBinding.bind, so its own views are
 * reached through includeTitle rather than through fields of this class.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ActivityFeedbackResultBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * 图片
   */
  @androidx.annotation.NonNull
  public final ImageView contentIv;

  /**
   * A nested binding rather than a view, built from the view found at R.id.include_title.
   */
  @androidx.annotation.NonNull
  public final CommonTitleBinding includeTitle;

  /**
   * 文字
   */
  @androidx.annotation.NonNull
  public final TextView tv;

  private ActivityFeedbackResultBinding(
      @androidx.annotation.NonNull
      ConstraintLayout rootView,
      @androidx.annotation.NonNull
      ImageView contentIv,
      @androidx.annotation.NonNull
      CommonTitleBinding includeTitle,
      @androidx.annotation.NonNull
      TextView tv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.includeTitle = includeTitle;
    this.tv = tv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityFeedbackResultBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFeedbackResultBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedbak_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityFeedbackResultBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Kept as a plain View because only CommonTitleBinding.bind needs it; a missing include
      // takes the missing-id path before that bind is tried.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before tv is looked up, so anything thrown inside CommonTitleBinding.bind surfaces
      // before a missing tv could be reported.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ActivityFeedbackResultBinding((ConstraintLayout) rootView, contentIv,
          binding_includeTitle, tv);
    }
    // Names only the first id not found: if include_title and tv are both absent, id is
    // R.id.include_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
