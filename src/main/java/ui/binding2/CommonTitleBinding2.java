/*
 * Wraps an inflated common_title layout and exposes eight views as final fields: seven looked-up
 * children plus the LinearLayout root under a second name. Either inflate path builds the view
 * tree and passes it to bind. bind resolves each required id in a fixed order and calls the
 * private constructor only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id, so a partly bound object is never returned.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonTitleBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  /**
   * Not a child lookup: bind fills this with the root view itself, so rootLl and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View partLine;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitleBinding2(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull ImageView mRightIv, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl,
      @NonNull ImageView mShareIv, @NonNull TextView mTitleTv, @NonNull View partLine,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backIv = mBackIv;
    this.rightIv = mRightIv;
    this.rightTv = mRightTv;
    this.rootLl = mRootLl;
    this.shareIv = mShareIv;
    this.titleTv = mTitleTv;
    this.partLine = partLine;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // for the root; attaching is done by hand below so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView is called on
      // null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding2 bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView mRightIv = ViewBindings.findChildViewById(rootView, id);
      if (mRightIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightTv == null) {
        break missingId;
      }

      // This cast runs before the share, title, line and layout lookups, so a root that is not a
      // LinearLayout fails with ClassCastException even if one of those ids is also missing.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_share_iv;
      ImageView mShareIv = ViewBindings.findChildViewById(rootView, id);
      if (mShareIv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.part_line;
      View partLine = ViewBindings.findChildViewById(rootView, id);
      if (partLine == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitleBinding2((LinearLayout) rootView, mBackIv, mRightIv, mRightTv, mRootLl,
          mShareIv, mTitleTv, partLine, titleLayout);
    }
    // id still holds the lookup that failed; for example, if m_back_iv is found but m_right_iv is
    // not, the message carries the full resource name of m_right_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
