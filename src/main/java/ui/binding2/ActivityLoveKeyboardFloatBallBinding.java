/*
 * Binds the float-ball layout. inflate creates R.layout.activity_love_keyboard_float_ball, and
 * bind pulls out a LinearLayout, a TextView and an ImageView by id, keeping them with the
 * FrameLayout root. If any of the three is absent, bind throws, so a returned binding has all
 * fields set.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ActivityLoveKeyboardFloatBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout buttonBox;

  @NonNull
  public final TextView selectKeyboardButton;

  @NonNull
  public final ImageView gifImage;

  /**
   * btnBox, btnSelectKeyboard and gifIv are the names taken from the ids; they are stored in the
   * fields buttonBox, selectKeyboardButton and gifImage.
   */
  private ActivityLoveKeyboardFloatBallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnBox, @NonNull TextView btnSelectKeyboard,
      @NonNull ImageView gifIv) {
    this.root = rootView;
    this.buttonBox = btnBox;
    this.selectKeyboardButton = btnSelectKeyboard;
    this.gifImage = gifIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLoveKeyboardFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoveKeyboardFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout root, not parent; parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_love_keyboard_float_ball, parent, false);
    // A true attachToParent with no parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoveKeyboardFloatBallBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // The order is btn_box, btn_select_keyboard, gif_iv. A missing btn_box ends the search at
    // once, so the two later ids are never checked and the message names btn_box only.
    missingId: {
      id = R.id.btn_box;
      LinearLayout buttonBox = ViewBindings.findChildViewById(rootView, id);
      if (buttonBox == null) {
        break missingId;
      }

      id = R.id.btn_select_keyboard;
      TextView selectKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (selectKeyboardButton == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ActivityLoveKeyboardFloatBallBinding((FrameLayout) rootView, buttonBox,
          selectKeyboardButton, gifImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
