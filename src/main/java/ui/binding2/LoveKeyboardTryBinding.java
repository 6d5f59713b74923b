/*
 * Binds the layout activity_love_keyboard_try, rooted at a ConstraintLayout, to eleven typed child
 * views, among them the EditText m_input_et, a NestedScrollView and a SlideRecyclerView. bind
 * looks the children up in a fixed order and stops at the first one absent, reporting its id. Only
 * when all eleven are present does it build the holder, whose public fields are final and stay
 * fixed for its life. inflate builds the layout from resources, optionally adds it to a parent,
 * and reuses bind, so both entry points enforce the same checks.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.mibelix.input.R;
import com.mibelix.input.widget.SlideRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoveKeyboardTryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView copy1Iv;

  @NonNull
  public final TextView copy1Tv;

  @NonNull
  public final ImageView copy2Iv;

  @NonNull
  public final TextView copy2Tv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final ImageView mSendIv;

  @NonNull
  public final LinearLayout mSendLl;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SlideRecyclerView recyclerView;

  /**
   * The constructor is private, so instances come only from bind, which has already ensured that
   * each argument is non-null.
   */
  private LoveKeyboardTryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copy1Iv,
      @NonNull TextView copy1Tv, @NonNull ImageView copy2Iv, @NonNull TextView copy2Tv,
      @NonNull TextView descTv, @NonNull LinearLayout inputLl, @NonNull EditText mInputEt,
      @NonNull ImageView mSendIv, @NonNull LinearLayout mSendLl,
      @NonNull NestedScrollView nestedScrollview, @NonNull SlideRecyclerView recyclerView) {
    this.root = rootView;
    this.copy1Iv = copy1Iv;
    this.copy1Tv = copy1Tv;
    this.copy2Iv = copy2Iv;
    this.copy2Tv = copy2Tv;
    this.descTv = descTv;
    this.inputLl = inputLl;
    this.mInputEt = mInputEt;
    this.mSendIv = mSendIv;
    this.mSendLl = mSendLl;
    this.nestedScrollView = nestedScrollview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoveKeyboardTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveKeyboardTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToRoot is false so that the returned
    // view is the ConstraintLayout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.activity_love_keyboard_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveKeyboardTryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to the error below with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. When several views are missing, the
      // error names the first of them, with copy1_iv reported ahead of any later id.
      id = R.id.copy1_iv;
      ImageView copy1Iv = ViewBindings.findChildViewById(rootView, id);
      if (copy1Iv == null) {
        break missingId;
      }

      id = R.id.copy1_tv;
      TextView copy1Tv = ViewBindings.findChildViewById(rootView, id);
      if (copy1Tv == null) {
        break missingId;
      }

      id = R.id.copy2_iv;
      ImageView copy2Iv = ViewBindings.findChildViewById(rootView, id);
      if (copy2Iv == null) {
        break missingId;
      }

      id = R.id.copy2_tv;
      TextView copy2Tv = ViewBindings.findChildViewById(rootView, id);
      if (copy2Tv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // m_input_et is typed as EditText. A view with this id of another type makes the assignment
      // throw ClassCastException instead of the missing-view error.
      EditText mInputEt = ViewBindings.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_send_iv;
      ImageView mSendIv = ViewBindings.findChildViewById(rootView, id);
      if (mSendIv == null) {
        break missingId;
      }

      id = R.id.m_send_ll;
      LinearLayout mSendLl = ViewBindings.findChildViewById(rootView, id);
      if (mSendLl == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Here the view is typed as SlideRecyclerView, so the assignment fails with
      // ClassCastException if the layout declares another class under recycler_view.
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // even when all eleven children were found.
      return new LoveKeyboardTryBinding((ConstraintLayout) rootView, copy1Iv, copy1Tv, copy2Iv,
          copy2Tv, descTv, inputLl, mInputEt, mSendIv, mSendLl, nestedScrollView, recyclerView);
    }
    // For example, if every view through m_input_et is found but m_send_iv is missing, id is
    // R.id.m_send_iv. The exception message then ends with that resource name, and m_send_ll,
    // nested_scrollview and recycler_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
