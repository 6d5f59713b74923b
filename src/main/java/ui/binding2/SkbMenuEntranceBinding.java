/*
 * Wraps the sdk_item_skb_menu_entrance layout. It holds a background ImageView, an entrance image,
 * an entrance name TextView and an entrance option ImageView beneath a ConstraintLayout root.
 * inflate creates the tree, and bind resolves the four child IDs in declaration order, failing on
 * the first that is absent. A caller already holding an inflated view of this layout can call bind
 * directly without inflating again.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class SkbMenuEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView entranceImage;

  @NonNull
  public final TextView entranceName;

  @NonNull
  public final ImageView entranceOption;

  /**
   * Stores references unchecked; bind has already confirmed that none is null.
   */
  private SkbMenuEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView entranceImage, @NonNull TextView entranceName,
      @NonNull ImageView entranceOption) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.entranceImage = entranceImage;
    this.entranceName = entranceName;
    this.entranceOption = entranceOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkbMenuEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkbMenuEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method returns the item root; when parent is given, it still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.sdk_item_skb_menu_entrance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkbMenuEntranceBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Any failed lookup breaks out here and skips the constructor, so id then names the first
    // missing view. For example, id is R.id.entrance_name when bg_iv and entrance_image were found
    // but entrance_name was not.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.entrance_image;
      ImageView entranceImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceImage == null) {
        break missingId;
      }

      id = R.id.entrance_name;
      TextView entranceName = ViewBindings.findChildViewById(rootView, id);
      if (entranceName == null) {
        break missingId;
      }

      id = R.id.entrance_option;
      ImageView entranceOption = ViewBindings.findChildViewById(rootView, id);
      if (entranceOption == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SkbMenuEntranceBinding((ConstraintLayout) rootView, bgIv, entranceImage,
          entranceName, entranceOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
