/*
 * Binds fragment_rustic_love, pairing a RecyclerView with an included title section whose views
 * are bound through CommonTitleBinding.bind. inflate feeds the new tree to bind. bind looks up
 * chatScriptRv first and includeTitle second, and stops at the first one that is missing.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RusticLoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatScriptRv;

  /**
   * Holds a nested binding object rather than the included view itself.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  private RusticLoveBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chatScriptRv,
      @NonNull CommonTitleBinding includeTitle) {
    this.rootView = rootView;
    this.chatScriptRv = chatScriptRv;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RusticLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RusticLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rustic_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RusticLoveBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chatScriptRv;
      RecyclerView chatScriptRv = ViewBindings.findChildViewById(rootView, id);
      if (chatScriptRv == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // Typed as plain View because only the included root is needed here; its children are
      // resolved by the nested bind call below.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Anything CommonTitleBinding.bind throws passes straight out of this method, and it runs
      // before the outer root is cast to LinearLayout.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      return new RusticLoveBinding((LinearLayout) rootView, chatScriptRv, binding_includeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
