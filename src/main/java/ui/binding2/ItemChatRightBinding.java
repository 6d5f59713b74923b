/*
 * Binds the item_chat_right layout, a LinearLayout with a content TextView, a delete TextView and
 * a head ImageView, for use as one chat row. inflate creates the row view and bind resolves the
 * three children by id, failing with a NullPointerException that names the first missing one.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class ItemChatRightBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final ImageView headIv;

  private ItemChatRightBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView delTv, @NonNull ImageView headIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; the row is added to it below just when
    // attachToParent is true, which needs parent to be non-null.
    final View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    final TextView contentTv;
    final TextView delTv;
    final ImageView headIv;
    final String missingId;
    int id;
    // Lookups run content_tv, del_tv, head_iv, so a row lacking both del_tv and head_iv reports
    // only del_tv.
    missingId: {
      // Look up each required view; the first missing one breaks out to the exception below.
      id = R.id.content_tv;
      if ((contentTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.del_tv;
      if ((delTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.head_iv;
      if ((headIv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // Each of the three lookups returned non-null to reach this point, which keeps the @NonNull
      // fields true.
      return new ItemChatRightBinding((LinearLayout) rootView, contentTv, delTv, headIv);
    }
    // The message is this fixed prefix plus the resource name found for the missing id.
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }
}
