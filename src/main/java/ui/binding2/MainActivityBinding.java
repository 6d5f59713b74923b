/*
 * Binds the activity_main layout to sixteen typed references: the ConstraintLayout root and
 * fifteen children. Those children are four groups of ImageView, LinearLayout and TextView
 * (characters, create, home, mine), plus bottom_ll, m_root_ll and a NoSlideViewPager. Both inflate
 * overloads lead into bind, which resolves the fifteen children in a fixed order. It builds the
 * instance only when all are present, and otherwise throws with the name of the first missing ID.
 * The fields are final and set once by the private constructor, so a binding never exposes a
 * partly filled set of views.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.baseutils.widget.NoSlideViewPager;
import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout bottomLl;

  @androidx.annotation.NonNull
  public final ImageView charactersIv;

  @androidx.annotation.NonNull
  public final LinearLayout charactersLl;

  @androidx.annotation.NonNull
  public final TextView charactersTv;

  @androidx.annotation.NonNull
  public final ImageView createIv;

  @androidx.annotation.NonNull
  public final LinearLayout createLl;

  @androidx.annotation.NonNull
  public final TextView createTv;

  @androidx.annotation.NonNull
  public final ImageView homeIv;

  @androidx.annotation.NonNull
  public final LinearLayout homeLl;

  @androidx.annotation.NonNull
  public final TextView homeTv;

  @androidx.annotation.NonNull
  public final ImageView mineIv;

  @androidx.annotation.NonNull
  public final LinearLayout mineLl;

  @androidx.annotation.NonNull
  public final TextView mineTv;

  /**
   * A descendant with ID m_root_ll, distinct from root. TalkRecordActivityBinding binds the same
   * ID as a ConstraintLayout, so its type depends on which layout file is inflated.
   */
  @androidx.annotation.NonNull
  public final LinearLayout rootLl;

  /**
   * The view with ID viewpager must be a NoSlideViewPager or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final NoSlideViewPager viewPager;

  private MainActivityBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull LinearLayout bottomLl,
      @androidx.annotation.NonNull ImageView charactersIv,
      @androidx.annotation.NonNull LinearLayout charactersLl,
      @androidx.annotation.NonNull TextView charactersTv,
      @androidx.annotation.NonNull ImageView createIv,
      @androidx.annotation.NonNull LinearLayout createLl, @androidx.annotation.NonNull TextView createTv,
      @androidx.annotation.NonNull ImageView homeIv, @androidx.annotation.NonNull LinearLayout homeLl,
      @androidx.annotation.NonNull TextView homeTv, @androidx.annotation.NonNull ImageView mineIv,
      @androidx.annotation.NonNull LinearLayout mineLl, @androidx.annotation.NonNull TextView mineTv,
      @androidx.annotation.NonNull LinearLayout rootLl,
      @androidx.annotation.NonNull NoSlideViewPager viewPager) {
    this.root = root;
    this.bottomLl = bottomLl;
    this.charactersIv = charactersIv;
    this.charactersLl = charactersLl;
    this.charactersTv = charactersTv;
    this.createIv = createIv;
    this.createLl = createLl;
    this.createTv = createTv;
    this.homeIv = homeIv;
    this.homeLl = homeLl;
    this.homeTv = homeTv;
    this.mineIv = mineIv;
    this.mineLl = mineLl;
    this.mineTv = mineTv;
    this.rootLl = rootLl;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MainActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so placing getRoot() into a view hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation use the parent's LayoutParams without
    // attaching. Attaching is left to addView, so parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MainActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's ID.
    int id;
    // Fifteen lookups, each setting id before its search so that a break leaves the right ID
    // behind. findChildViewById searches rootView's descendants, not rootView itself.
    missingId: {
      id = R.id.m_bottom_ll;
      // findChildViewById is generic, so the cast to LinearLayout happens on assignment. A view of
      // another class with this ID throws ClassCastException here instead of taking the missing-ID
      // path.
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.m_characters_iv;
      ImageView charactersIv = ViewBindings.findChildViewById(rootView, id);
      if (charactersIv == null) {
        break missingId;
      }

      id = R.id.m_characters_ll;
      LinearLayout charactersLl = ViewBindings.findChildViewById(rootView, id);
      if (charactersLl == null) {
        break missingId;
      }

      id = R.id.m_characters_tv;
      TextView charactersTv = ViewBindings.findChildViewById(rootView, id);
      if (charactersTv == null) {
        break missingId;
      }

      id = R.id.m_create_iv;
      ImageView createIv = ViewBindings.findChildViewById(rootView, id);
      if (createIv == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout createLl = ViewBindings.findChildViewById(rootView, id);
      if (createLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createTv = ViewBindings.findChildViewById(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.m_home_ll;
      LinearLayout homeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.m_home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mineLl = ViewBindings.findChildViewById(rootView, id);
      if (mineLl == null) {
        break missingId;
      }

      id = R.id.m_mine_tv;
      TextView mineTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoSlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Positional arguments must match the constructor's parameter order. The iv, ll and tv
      // groups repeat the same three types, so a wrong order still compiles and silently swaps
      // views such as homeTv and mineTv.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomLl, charactersIv,
          charactersLl, charactersTv, createIv, createLl, createTv, homeIv, homeLl, homeTv, mineIv,
          mineLl, mineTv, rootLl, viewPager);
    }
    // Runs only after a break, with id on the first missing view. For example, if m_home_iv and
    // viewpager are both absent, id is R.id.m_home_iv, and getResourceName renders it as
    // package:id/m_home_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
