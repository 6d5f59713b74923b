/*
 * Binds the characters fragment layout. bind finds a background ImageView, a MagicIndicator and a
 * ViewPager by id under the ConstraintLayout root and keeps them in final fields. inflate produces
 * that root from R.layout.fragment_characters and passes it to bind. A missing view makes bind
 * throw, so no binding with an unset field is returned.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mibelix.input.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCharactersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter names follow the ids bg_iv and viewpager; they are stored as backgroundImage and
   * viewPager.
   */
  private FragmentCharactersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewpager) {
    this.root = rootView;
    this.backgroundImage = bgIv;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root while still applying
    // layout params from parent.
    View root = inflater.inflate(R.layout.fragment_characters, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharactersBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // Views are checked in the order bg_iv, magic_indicator, viewpager. If only viewpager is
    // missing, id equals R.id.viewpager when the block is left, and that name ends up in the
    // message.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root view is a ConstraintLayout.
      return new FragmentCharactersBinding((ConstraintLayout) rootView, bgIv, magicIndicator,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
