/*
 * Binds the fragment_stage layout: a LinearLayout root holding one required image view, which bind
 * finds by id and exposes as stageIv.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class FragmentStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView stageIv;

  /**
   * Private; only bind calls it, after confirming that the image view exists.
   */
  private FragmentStageBinding(@NonNull LinearLayout rootView, @NonNull ImageView mStageIv) {
    this.root = rootView;
    this.stageIv = mStageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it without attaching; attaching is done
    // by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means m_stage_iv is missing, and the thrown message
    // names that resource.
    missingId: {
      id = R.id.m_stage_iv;
      ImageView mStageIv = ViewBindings.findChildViewById(rootView, id);
      if (mStageIv == null) {
        break missingId;
      }

      return new FragmentStageBinding((LinearLayout) rootView, mStageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
