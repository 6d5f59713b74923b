/*
 * Binds one speech generator item layout to typed references. The layout is a ConstraintLayout
 * with a background image, a head image, a name text and a description text. inflate loads the
 * item layout and passes the root to bind. bind finds each child in order and throws naming the
 * first missing ID.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

    public final class SpeechGeneratorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView describeTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  private SpeechGeneratorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView describeTv, @NonNull ImageView headIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.describeTv = describeTv;
    this.headIv = headIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechGeneratorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechGeneratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the item gets layout parameters from the parent
    // without being added to it, leaving attachment to the caller.
    View root = inflater.inflate(R.layout.item_speech_generator_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechGeneratorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break here leaves it naming the first child not found.
    // For example, it holds head_iv when bg_iv and describe_tv exist but head_iv does not.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.describe_tv;
      TextView describeTv = ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new SpeechGeneratorItemBinding((ConstraintLayout) rootView, bgIv, describeTv, headIv,
          nameTv);
    }
    // Only reached through a break. getResourceName converts the failing ID into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
