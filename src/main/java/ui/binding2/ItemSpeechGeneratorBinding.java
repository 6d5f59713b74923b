/*
 * Binds the item_speech_generator layout, a ConstraintLayout root with one TextView, so callers
 * reach both through typed fields. inflate builds the view tree and bind looks up name_tv,
 * throwing a NullPointerException that names the id if it is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ItemSpeechGeneratorBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, and bind casts its argument to that type, so the
   * layout's root element must remain a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  private ItemSpeechGeneratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeechGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the new root to parent by hand, so a null parent must come with
    // false.
    final View root = inflater.inflate(R.layout.item_speech_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeechGeneratorBinding bind(@NonNull View rootView) {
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
      // name_tv was found, so the only failure left here is the cast if the root is not a
      // ConstraintLayout.
      return new ItemSpeechGeneratorBinding((ConstraintLayout) rootView, nameTv);
    }
    // The message here can only name name_tv, the one id this layout needs.
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }
}
