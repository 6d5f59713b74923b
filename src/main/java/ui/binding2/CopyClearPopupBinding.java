/*
 * Builds a holder of four required TextViews for the copy/clear popup layout, rooted in a
 * LinearLayout. Both inflate overloads end in bind, and bind can also take a view that was
 * inflated elsewhere. bind looks up each child by id and constructs the holder only when all four
 * exist. Otherwise it throws, naming the first id that is missing.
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

public final class CopyClearPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView deleteAllText;

  @NonNull
  public final TextView deleteText;

  private CopyClearPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView collectText,
      @NonNull TextView copyText, @NonNull TextView deleteAllText, @NonNull TextView deleteText) {
    this.root = rootView;
    this.collectText = collectText;
    this.copyText = copyText;
    this.deleteAllText = deleteAllText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CopyClearPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyClearPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, while parent still
    // supplies layout params. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_copy_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyClearPopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw
    // below.
    missingId: {
      id = R.id.collect_tv;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.del_all_tv;
      TextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      return new CopyClearPopupBinding((LinearLayout) rootView, collectText, copyText,
          deleteAllText, deleteText);
    }
    // Lookups run in a fixed order. If collect_tv is found but copy_tv is not, id still holds
    // R.id.copy_tv, and getResourceName yields a package:id/copy_tv name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
