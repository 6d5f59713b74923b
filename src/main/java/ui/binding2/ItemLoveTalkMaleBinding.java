/*
 * Binds one list-item layout. bind locates a TextView and two ImageViews by id inside a
 * LinearLayout root and exposes them as final fields. inflate builds R.layout.item_love_talk_male
 * and delegates to bind. If any of the three views is absent, bind throws and names the first
 * missing id.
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

public final class ItemLoveTalkMaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView talkCopyImage;

  /**
   * Parameters contentTv, headIv and talkCopyIv are named after the ids and are stored as
   * contentText, headImage and talkCopyImage.
   */
  private ItemLoveTalkMaleBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView headIv, @NonNull ImageView talkCopyIv) {
    this.root = rootView;
    this.contentText = contentTv;
    this.headImage = headIv;
    this.talkCopyImage = talkCopyIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLoveTalkMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveTalkMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the item root take layout params suited to that container, while attach
    // set to false keeps the returned view the item root.
    View root = inflater.inflate(R.layout.item_love_talk_male, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoveTalkMaleBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // Lookups go content_tv, head_iv, talk_copy_iv, and the first null stops the chain. A layout
    // missing both head_iv and talk_copy_iv therefore reports only head_iv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.talk_copy_iv;
      ImageView talkCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (talkCopyIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLoveTalkMaleBinding((LinearLayout) rootView, contentTv, headIv, talkCopyIv);
    }
    // getResourceName maps the missing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
