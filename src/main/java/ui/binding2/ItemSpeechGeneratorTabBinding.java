/*
 * Binds the item_speech_generator_tab layout, a LinearLayout root with one TextView, so callers
 * reach both through typed fields. It looks up the same R.id.name_tv constant as the speech
 * generator item binding, but each binding searches only the tree it inflated, so the two never
 * share a view.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ItemSpeechGeneratorTabBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; bind's cast requires the layout root to be a LinearLayout,
   * which is the difference from the item binding's ConstraintLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  private ItemSpeechGeneratorTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechGeneratorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeechGeneratorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams unless attachToParent is true, and then it
    // must be non-null for the addView call.
    final View root = inflater.inflate(R.layout.item_speech_generator_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeechGeneratorTabBinding bind(@NonNull View rootView) {
    final TextView nameTv;
    final String missingId;
    int id;
    missingId: {
      // Look up each required view; the first missing one breaks out to the exception below.
      id = R.id.name_tv;
      if ((nameTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // Returned only after name_tv was found below rootView; a view passed to bind without it
      // ends in the exception below.
      return new ItemSpeechGeneratorTabBinding((LinearLayout) rootView, nameTv);
    }
    // The thrown text is the fixed prefix followed by the full resource name of name_tv.
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }
}
