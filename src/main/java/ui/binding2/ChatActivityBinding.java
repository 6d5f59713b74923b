/*
 * Binds the activity_chat layout, whose root is a FrameLayout, to a reference for a single nested
 * FrameLayout, content_fl. The inflate overloads build the view tree and pass it to bind. bind
 * throws NullPointerException naming content_fl if that view is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  private ChatActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attachToParent true
    // adds the root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.content_fl;
      // The search covers the root's children and their descendants, so the root itself cannot
      // satisfy content_fl even if it carries that id.
      FrameLayout contentFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // Both casts fail with ClassCastException if the root or the found view is not a
      // FrameLayout.
      return new ChatActivityBinding((FrameLayout) rootView, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
