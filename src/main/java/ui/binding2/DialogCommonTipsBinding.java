/*
 * Typed view holder for the dialog_common_tips layout: inflate creates the layout's views, bind
 * looks up twelve required children by id under the root, and the private constructor stores them
 * in public final fields so callers reach each view without their own lookups. Every lookup must
 * succeed before an instance exists; the first missing id stops binding and is reported by
 * resource name. The root must be a LinearLayout, since bind casts it.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonTipsBinding implements ViewBinding {
  /**
   * The inflated or bound root; returned by getRoot for the caller to attach or show.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Fields are named differently from their ids, e.g. cancelButton comes from cancelBtn and
   * rightText from dialog_common_tv_rigth; search by id when tracing a view to the layout.
   */
  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView leftLineImage;

  @NonNull
  public final ImageView leftLineClickImage;

  @NonNull
  public final ProgressBar progressLine;

  @NonNull
  public final ProgressBar progressRound;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleSpace;

  @NonNull
  public final ProgressBar indeterminateProgress;

  /**
   * Only called by bind once every child is found, so no field is ever null.
   */
  private DialogCommonTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn,
      @NonNull TextView dialogCommonContent, @NonNull ImageView dialogCommonIvLeftLine,
      @NonNull ImageView dialogCommonIvLeftLineClick, @NonNull ProgressBar dialogCommonProgressLine,
      @NonNull ProgressBar dialogCommonProgressRound, @NonNull TextView dialogCommonProgressTxt,
      @NonNull TextView dialogCommonTvLeft, @NonNull TextView dialogCommonTvRigth,
      @NonNull TextView dialogCommonTvTitle, @NonNull View dialogCommonViewTitleSpace,
      @NonNull ProgressBar indeterminateProgress) {
    this.root = rootView;
    this.cancelButton = cancelBtn;
    this.content = dialogCommonContent;
    this.leftLineImage = dialogCommonIvLeftLine;
    this.leftLineClickImage = dialogCommonIvLeftLineClick;
    this.progressLine = dialogCommonProgressLine;
    this.progressRound = dialogCommonProgressRound;
    this.progressText = dialogCommonProgressTxt;
    this.leftText = dialogCommonTvLeft;
    this.rightText = dialogCommonTvRigth;
    this.titleText = dialogCommonTvTitle;
    this.titleSpace = dialogCommonViewTitleSpace;
    this.indeterminateProgress = indeterminateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params for that
    // parent; attaching is done separately below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs on the inflated root, whether attached or not.
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the missing view; falling
    // through to the end never happens, because the last step returns.
    missingId: {
      id = R.id.cancelBtn;
      // Searches below the root by id; a null result means the layout lacks this view.
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_common_content;
      TextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line;
      ImageView dialogCommonIvLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonIvLeftLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line_click;
      ImageView dialogCommonIvLeftLineClick = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonIvLeftLineClick == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_line;
      ProgressBar dialogCommonProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_round;
      ProgressBar dialogCommonProgressRound = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressRound == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_txt;
      TextView dialogCommonProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonProgressTxt == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_left;
      TextView dialogCommonTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_rigth;
      TextView dialogCommonTvRigth = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvRigth == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView dialogCommonTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_common_view_title_space;
      View dialogCommonViewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonViewTitleSpace == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress;
      ProgressBar indeterminateProgress = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogCommonTipsBinding((LinearLayout) rootView, cancelBtn, dialogCommonContent,
          dialogCommonIvLeftLine, dialogCommonIvLeftLineClick, dialogCommonProgressLine,
          dialogCommonProgressRound, dialogCommonProgressTxt, dialogCommonTvLeft,
          dialogCommonTvRigth, dialogCommonTvTitle, dialogCommonViewTitleSpace,
          indeterminateProgress);
    }
    // Only reached after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching it see which required view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
