/*
 * Wraps layout_indicator_speech_generator: a LinearLayout root holding a ConstraintLayout and a
 * text view. inflate builds the tree and passes the root to bind. bind finds both children once
 * and stores them with the root for getRoot.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class SpeechGeneratorIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final TextView indicatorText;

  private SpeechGeneratorIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout indicatorLayout, @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechGeneratorIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechGeneratorIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent. The manual addView below attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_indicator_speech_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechGeneratorIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.indicator_layout;
      // findChildViewById searches below rootView, so the root cannot match this id itself even if
      // it carried it; a descendant ConstraintLayout with this id is required.
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      return new SpeechGeneratorIndicatorBinding((LinearLayout) rootView, indicatorLayout,
          indicatorText);
    }
    // Reached only through a break, when id holds indicator_layout or indicator_text, whichever
    // was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
