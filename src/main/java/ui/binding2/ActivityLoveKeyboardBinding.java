/*
 * Binds the activity_love_keyboard layout, a FrameLayout root holding a LinearLayout box, three
 * FrameLayout buttons, an ImageView and three TextViews, to final public fields. The inflate
 * overloads only create the view tree; bind does all of the resolution work and is also the entry
 * point for a tree that has already been inflated elsewhere, such as one set through
 * setContentView. Each field is filled once in the private constructor, so a binding reflects the
 * views that existed when bind ran. Views added or replaced later are not picked up.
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

public final class ActivityLoveKeyboardBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, the view a caller would hand to setContentView; bind casts
   * its argument to FrameLayout, so the layout's root element must stay that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBox;

  @NonNull
  public final FrameLayout btnGoSettings;

  @NonNull
  public final FrameLayout btnSelectKeyboard;

  @NonNull
  public final FrameLayout btnSelectKeyboard2;

  @NonNull
  public final ImageView gifIv;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView titleTv;

  private ActivityLoveKeyboardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBox,
      @NonNull FrameLayout btnGoSettings, @NonNull FrameLayout btnSelectKeyboard,
      @NonNull FrameLayout btnSelectKeyboard2, @NonNull ImageView gifIv, @NonNull TextView step2Tv,
      @NonNull TextView stepTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnBox = btnBox;
    this.btnGoSettings = btnGoSettings;
    this.btnSelectKeyboard = btnSelectKeyboard;
    this.btnSelectKeyboard2 = btnSelectKeyboard2;
    this.gifIv = gifIv;
    this.step2Tv = step2Tv;
    this.stepTv = stepTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoveKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoveKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here on purpose and done by hand below, so the returned view is
    // the layout root itself rather than the parent; a true flag with a null parent throws at
    // addView.
    final View root = inflater.inflate(R.layout.activity_love_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoveKeyboardBinding bind(@NonNull View rootView) {
    final LinearLayout btnBox;
    final FrameLayout btnGoSettings;
    final FrameLayout btnSelectKeyboard;
    final FrameLayout btnSelectKeyboard2;
    final ImageView gifIv;
    final TextView step2Tv;
    final TextView stepTv;
    final TextView titleTv;
    final String missingId;
    int id;
    // Lookups run in field order, btn_box first and title_tv last; only the first absent id is
    // reported, so a layout missing several ids needs one fix per run to surface them all.
    missingId: {
      // Look up each required view; the first missing one breaks out to the exception below.
      id = R.id.btn_box;
      if ((btnBox = ViewBindings.findChildViewById(rootView, id)) == null) {
        // Resolving the name needs rootView's Resources, which means the id must exist in the
        // app's resource table for this message to be built.
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.btn_go_settings;
      if ((btnGoSettings = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.btn_select_keyboard;
      if ((btnSelectKeyboard = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.btn_select_keyboard2;
      if ((btnSelectKeyboard2 = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.gif_iv;
      if ((gifIv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.step2_tv;
      if ((step2Tv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.step_tv;
      if ((stepTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.title_tv;
      if ((titleTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // Reached only when all eight lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new ActivityLoveKeyboardBinding((FrameLayout) rootView, btnBox, btnGoSettings,
          btnSelectKeyboard, btnSelectKeyboard2, gifIv, step2Tv, stepTv, titleTv);
    }
    // Example: a layout variant without step2_tv gives "Missing required view with ID: " followed
    // by that id's full resource name, and step_tv and title_tv are never looked up.
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }
}
