/*
 * Binds the keyboard container layout: a RelativeLayout root holding the candidates bar, the
 * keyboard holder and container, two one-hand holder panels and the input view parent. inflate
 * loads the layout and passes its root to bind. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent. The two holder panels are bound through nested
 * OneHandHolderBinding.bind calls, so their own required buttons are checked too, and a missing
 * button throws from that nested call.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.view.CandidatesBar;
import com.valmetia.imemodule.view.keyboard.container.InputViewParent;

public final class KeyboardContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CandidatesBar candidatesBar;

  /**
   * Not a child: bind sets this to the root view itself, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout inputView;

  @NonNull
  public final LinearLayout keyboardHolder;

  @NonNull
  public final RelativeLayout inputKeyboardContainer;

  /**
   * Both holders use the same binding class, and each wraps the view found under its own id.
   */
  @NonNull
  public final OneHandHolderBinding leftHolder;

  @NonNull
  public final OneHandHolderBinding rightHolder;

  @NonNull
  public final InputViewParent keyboardView;

  private KeyboardContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CandidatesBar candidatesBar, @NonNull RelativeLayout inputView,
      @NonNull LinearLayout ivKeyboardHolder, @NonNull RelativeLayout llInputKeyboardContainer,
      @NonNull OneHandHolderBinding llSkbHolderLayoutLeft,
      @NonNull OneHandHolderBinding llSkbHolderLayoutRight,
      @NonNull InputViewParent skbInputKeyboardView) {
    this.rootView = rootView;
    this.candidatesBar = candidatesBar;
    this.inputView = inputView;
    this.keyboardHolder = ivKeyboardHolder;
    this.inputKeyboardContainer = llInputKeyboardContainer;
    this.leftHolder = llSkbHolderLayoutLeft;
    this.rightHolder = llSkbHolderLayoutRight;
    this.keyboardView = skbInputKeyboardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The separate addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_skb_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming that view.
    // For example, a layout that has candidates_bar but lacks iv_keyboard_holder exits with id
    // equal to R.id.iv_keyboard_holder.
    missingId: {
      id = R.id.candidates_bar;
      CandidatesBar candidatesBar = ViewBindings.findChildViewById(rootView, id);
      if (candidatesBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, and only after candidates_bar was found.
      RelativeLayout inputView = (RelativeLayout) rootView;

      id = R.id.iv_keyboard_holder;
      LinearLayout ivKeyboardHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardHolder == null) {
        break missingId;
      }

      id = R.id.ll_input_keyboard_container;
      RelativeLayout llInputKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.ll_skb_holder_layout_left;
      View llSkbHolderLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSkbHolderLayoutLeft == null) {
        break missingId;
      }
      // Binding the left holder at this point means a holder lacking one of its buttons throws
      // from OneHandHolderBinding with that button's id, before the right holder or the keyboard
      // view is checked.
      OneHandHolderBinding binding_llSkbHolderLayoutLeft = OneHandHolderBinding.bind(llSkbHolderLayoutLeft);

      id = R.id.ll_skb_holder_layout_right;
      View llSkbHolderLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (llSkbHolderLayoutRight == null) {
        break missingId;
      }
      OneHandHolderBinding binding_llSkbHolderLayoutRight = OneHandHolderBinding.bind(llSkbHolderLayoutRight);

      // Looked up last, so it is reported missing only when every earlier view exists.
      id = R.id.skb_input_keyboard_view;
      InputViewParent skbInputKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (skbInputKeyboardView == null) {
        break missingId;
      }

      return new KeyboardContainerBinding((RelativeLayout) rootView, candidatesBar, inputView,
          ivKeyboardHolder, llInputKeyboardContainer, binding_llSkbHolderLayoutLeft,
          binding_llSkbHolderLayoutRight, skbInputKeyboardView);
    }
    // The resource name of the last id tried goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
