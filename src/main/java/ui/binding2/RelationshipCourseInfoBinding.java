/*
 * Binds the activity_relationship_course_info layout: a background image, an included title bar,
 * an ImageView named openVipIv and a WebView, all under a ConstraintLayout root. bind checks these
 * four IDs in order and turns the included title into a CommonTitleBinding. It builds the instance
 * only when every lookup succeeds; a missing ID ends in a NullPointerException naming it. The
 * inflate overloads only create the tree and delegate to bind.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class RelationshipCourseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Held as a nested binding, so the title's own children are reached through includeTitle rather
   * than from this class.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final ImageView openVipIv;

  @NonNull
  public final WebView webView;

  private RelationshipCourseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull CommonTitleBinding includeTitle,
      @NonNull ImageView openVipIv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.includeTitle = includeTitle;
    this.openVipIv = openVipIv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationshipCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_relationship_course_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipCourseInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Any null lookup breaks to the error path with id still set to that lookup's ID. For example,
    // a missing web_view leaves id equal to R.id.web_view after bg_iv, include_title and
    // open_vip_iv were all found.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Bound immediately after its lookup, before open_vip_iv and web_view are checked.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.open_vip_iv;
      ImageView openVipIv = ViewBindings.findChildViewById(rootView, id);
      if (openVipIv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RelationshipCourseInfoBinding((ConstraintLayout) rootView, bgIv,
          binding_includeTitle, openVipIv, webView);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
