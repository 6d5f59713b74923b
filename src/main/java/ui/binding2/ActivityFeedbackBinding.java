/*
 * Gives typed access to the feedback screen layout, whose root is a ConstraintLayout holding three
 * tag texts, a commit text, feedback and mobile inputs, a picture grid and a picture image. Both
 * inflate overloads end in bind, and a view inflated elsewhere can be passed to bind directly.
 * bind resolves every required child once, so later code reads the public fields instead of
 * repeating id lookups. A layout missing any of these ids fails inside bind rather than at first
 * use.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; bind casts it rather than looking it up by id.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * tag
   */
  @androidx.annotation.NonNull
  public final TextView firstTag;

  /**
   * 提交
   */
  @androidx.annotation.NonNull
  public final TextView mCommitTv;

  /**
   * 意见输入框
   */
  @androidx.annotation.NonNull
  public final EditText mFeedbackEt;

  /**
   * 手机输入框
   */
  @androidx.annotation.NonNull
  public final EditText mMobileEt;

  /**
   * 反馈图片列表
   */
  @androidx.annotation.NonNull
  public final GridViewForScrollView mPicGv;

  /**
   * Bound from R.id.m_pic_iv and required like every other field here: bind throws rather than
   * leave it null.
   */
  @androidx.annotation.NonNull
  public final ImageView mPicIv;

  /**
   * tag
   */
  @androidx.annotation.NonNull
  public final TextView secondTag;

  /**
   * tag
   */
  @androidx.annotation.NonNull
  public final TextView thirdTag;

  private ActivityFeedbackBinding(
      @androidx.annotation.NonNull
      ConstraintLayout rootView,
      @androidx.annotation.NonNull
      TextView firstTag,
      @androidx.annotation.NonNull
      TextView mCommitTv,
      @androidx.annotation.NonNull
      EditText mFeedbackEt,
      @androidx.annotation.NonNull
      EditText mMobileEt,
      @androidx.annotation.NonNull
      GridViewForScrollView mPicGv,
      @androidx.annotation.NonNull
      ImageView mPicIv,
      @androidx.annotation.NonNull
      TextView secondTag,
      @androidx.annotation.NonNull
      TextView thirdTag) {
    this.rootView = rootView;
    this.firstTag = firstTag;
    this.mCommitTv = mCommitTv;
    this.mFeedbackEt = mFeedbackEt;
    this.mMobileEt = mMobileEt;
    this.mPicGv = mPicGv;
    this.mPicIv = mPicIv;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityFeedbackBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFeedbackBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the inflated layout itself and the parent only supplies layout
    // params; with true it would return the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityFeedbackBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first missing view.
    // For example, if m_feedback_et is absent, first_tag and m_commit_tv are found, id stays at
    // R.id.m_feedback_et, and the five later lookups never run.
    missingId: {
      id = R.id.first_tag;
      TextView firstTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.m_commit_tv;
      TextView mCommitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mCommitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText mFeedbackEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackEt == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mMobileEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mMobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView mPicGv = (GridViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mPicGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, firstTag, mCommitTv,
          mFeedbackEt, mMobileEt, mPicGv, mPicIv, secondTag, thirdTag);
    }
    // Turns the int id into its full resource name, so the message ends in a readable name such as
    // ".../m_feedback_et" instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
