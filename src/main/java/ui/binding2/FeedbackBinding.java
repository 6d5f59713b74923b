/*
 * Holds typed references to the views of the activity_feedback2 layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by ID and wraps the included title in its own CommonTitleBinding.
 * It calls the private constructor only when every lookup succeeds, so each instance has all
 * eleven view references plus the root set.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.R;

public final class FeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView firstTag;

  /**
   * Held as a nested binding rather than a raw View; bind builds it from the view with ID
   * include_title.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final TextView mCommitTv;

  @NonNull
  public final EditText mFeedbackEt;

  @NonNull
  public final EditText mMobileEt;

  @NonNull
  public final GridViewForScrollView mPicGv;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them.
   */
  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contentIv,
      @NonNull TextView descriptionTv, @NonNull TextView firstTag,
      @NonNull CommonTitleBinding includeTitle, @NonNull TextView mCommitTv,
      @NonNull EditText mFeedbackEt, @NonNull EditText mMobileEt,
      @NonNull GridViewForScrollView mPicGv, @NonNull ImageView mPicIv,
      @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.descriptionTv = descriptionTv;
    this.firstTag = firstTag;
    this.includeTitle = includeTitle;
    this.mCommitTv = mCommitTv;
    this.mFeedbackEt = mFeedbackEt;
    this.mMobileEt = mMobileEt;
    this.mPicGv = mPicGv;
    this.mPicIv = mPicIv;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return parent instead of
    // the layout's own root, and bind needs that root. The parent is still passed so the root
    // receives layout params generated from it.
    View root = inflater.inflate(R.layout.activity_feedback2, parent, false);
    // Attaching is done by hand instead; parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Each step sets id before its lookup and breaks out of this block on the first null, so
    // afterwards id holds the first missing ID in this order and later IDs are never checked. For
    // example, if first_tag is absent after content_iv and description_tv were found, id equals
    // R.id.first_tag and the exception names it.
    missingId: {
      id = R.id.content_iv;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when the ID is absent.
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.first_tag;
      TextView firstTag = ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout is bound right away, before the remaining IDs are looked up, so a
      // failure inside CommonTitleBinding.bind surfaces ahead of any later missing view.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_commit_tv;
      TextView mCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (mCommitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText mFeedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackEt == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mMobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView mPicGv = ViewBindings.findChildViewById(rootView, id);
      if (mPicGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = ViewBindings.findChildViewById(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FeedbackBinding((ConstraintLayout) rootView, contentIv, descriptionTv, firstTag,
          binding_includeTitle, mCommitTv, mFeedbackEt, mMobileEt, mPicGv, mPicIv, secondTag,
          thirdTag);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
