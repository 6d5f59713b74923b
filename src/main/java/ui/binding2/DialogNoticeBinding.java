/*
 * Gives typed access to the notice dialog layout, a RelativeLayout with close, notice and speak
 * images, a sure layout with its text, and a tip text. Field names differ from the ids they come
 * from: closeImage is m_close_iv, noticeImage m_notice_iv, speakImage m_speak_iv, sureLayout
 * m_sure_ll, sureText m_sure_tv and tipText m_tip_tv. inflate produces the view and bind resolves
 * all six children before building the binding. Any missing id aborts bind with a
 * NullPointerException naming it.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class DialogNoticeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * 通知 close
   */
  @androidx.annotation.NonNull
  public final ImageView closeImage;

  /**
   * 通知 图片
   */
  @androidx.annotation.NonNull
  public final ImageView noticeImage;

  /**
   * 通知 说话 img
   */
  @androidx.annotation.NonNull
  public final ImageView speakImage;

  /**
   * 通知 sure
   */
  @androidx.annotation.NonNull
  public final LinearLayout sureLayout;

  /**
   * 通知 确定 文字
   */
  @androidx.annotation.NonNull
  public final TextView sureText;

  /**
   * 通知 文字
   */
  @androidx.annotation.NonNull
  public final TextView tipText;

  /**
   * Private, so instances only come from bind after all six lookups succeeded.
   */
  private DialogNoticeBinding(
      @androidx.annotation.NonNull
      RelativeLayout rootView,
      @androidx.annotation.NonNull
      ImageView closeImage,
      @androidx.annotation.NonNull
      ImageView noticeImage,
      @androidx.annotation.NonNull
      ImageView speakImage,
      @androidx.annotation.NonNull
      LinearLayout sureLayout,
      @androidx.annotation.NonNull
      TextView sureText,
      @androidx.annotation.NonNull
      TextView tipText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.noticeImage = noticeImage;
    this.speakImage = speakImage;
    this.sureLayout = sureLayout;
    this.sureText = sureText;
    this.tipText = tipText;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogNoticeBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogNoticeBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogNoticeBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is m_close_iv, m_notice_iv, m_speak_iv, m_sure_ll, m_sure_tv, m_tip_tv, and only
    // the first gap is reported: with both m_sure_tv and m_tip_tv absent, the message names
    // m_sure_tv.
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.m_notice_iv;
      ImageView noticeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.m_speak_iv;
      ImageView speakImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (speakImage == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout throws ClassCastException here instead of
      // taking the missing-id path.
      id = R.id.m_sure_ll;
      LinearLayout sureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView sureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The argument order must match the constructor: three images, then the layout, then
      // sureText before tipText.
      return new DialogNoticeBinding((RelativeLayout) rootView, closeImage, noticeImage, speakImage,
          sureLayout, sureText, tipText);
    }
    // id still holds the failed lookup, so getResourceName yields its full name, for instance
    // ending in m_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
