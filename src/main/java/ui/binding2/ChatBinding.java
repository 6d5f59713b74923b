/*
 * Binds the chat screen layout to typed view references. inflate loads the layout and hands its
 * root to bind. bind looks up each required child by resource ID, in a fixed order, and either
 * builds an immutable holder or throws when a view is missing. Callers keep the returned object,
 * reach the views through its public final fields, and use getRoot to get the top-level
 * ConstraintLayout to display or attach.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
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
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.widget.SlideRecyclerView;

public final class ChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expDescTv;

  @NonNull
  public final RecyclerView expRv;

  @NonNull
  public final ImageView keyboardIv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView sendIv;

  @NonNull
  public final LinearLayout sendLl;

  /**
   * Parameters follow bind's lookup order rather than the field order, so arguments must be
   * matched by name. mInputEt, mSendIv and mSendLl fill inputEt, sendIv and sendLl.
   */
  private ChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expDescTv,
      @NonNull RecyclerView expRv, @NonNull LinearLayout inputLl, @NonNull ImageView keyboardIv,
      @NonNull EditText mInputEt, @NonNull ImageView mSendIv, @NonNull LinearLayout mSendLl,
      @NonNull NestedScrollView nestedScrollview, @NonNull SlideRecyclerView recyclerView) {
    this.rootView = rootView;
    this.expDescTv = expDescTv;
    this.expRv = expRv;
    this.inputLl = inputLl;
    this.keyboardIv = keyboardIv;
    this.inputEt = mInputEt;
    this.sendIv = mSendIv;
    this.sendLl = mSendLl;
    this.nestedScrollView = nestedScrollview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // that parent, while the attach itself is done below. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id holding
    // the first view that was not found. Lookups stop at that first miss.
    missingId: {
      id = R.id.exp_desc_tv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has that ID.
      TextView expDescTv = ViewBindings.findChildViewById(rootView, id);
      if (expDescTv == null) {
        break missingId;
      }

      id = R.id.exp_rv;
      RecyclerView expRv = ViewBindings.findChildViewById(rootView, id);
      if (expRv == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.keyboard_iv;
      ImageView keyboardIv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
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
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ChatBinding((ConstraintLayout) rootView, expDescTv, expRv, inputLl, keyboardIv,
          mInputEt, mSendIv, mSendLl, nestedScrollview, recyclerView);
    }
    // Reached only after a break. getResourceName turns the numeric ID into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
