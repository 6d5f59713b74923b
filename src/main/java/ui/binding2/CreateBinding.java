/*
 * Binds the fragment_create layout, rooted at a ConstraintLayout, to nine child views: five
 * LinearLayouts, three FrameLayouts and one ImageView. Callers get a holder from an inflate
 * overload, which builds the view tree and passes it to bind, or they call bind on a tree they
 * inflated themselves. bind resolves the ids one by one in a fixed order and builds the holder
 * only when every lookup succeeds. If any lookup fails, it throws a NullPointerException naming
 * the first missing id, and the later ids are never looked up.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class CreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout apologizeLl;

  @NonNull
  public final FrameLayout birthdayFl;

  @NonNull
  public final LinearLayout helpOpposeLl;

  @NonNull
  public final LinearLayout helpPraisingLl;

  @NonNull
  public final LinearLayout hotNoteLl;

  @NonNull
  public final FrameLayout loveSkillsFl;

  @NonNull
  public final LinearLayout polishLl;

  @NonNull
  public final FrameLayout weChatWriteFl;

  @NonNull
  public final ImageView scriptGenerationIv;

  /**
   * The arguments must follow the order in which bind passes them; several neighbouring parameters
   * share a type, so a swap would compile but fill the wrong fields.
   */
  private CreateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mApologizeLl,
      @NonNull FrameLayout mBirthdayFl, @NonNull LinearLayout mHelpOpposeLl,
      @NonNull LinearLayout mHelpPraisingLl, @NonNull LinearLayout mHotNoteLl,
      @NonNull FrameLayout mLoveSkillsFl, @NonNull LinearLayout mPolishLl,
      @NonNull FrameLayout mWeChatWriteFl, @NonNull ImageView scriptGenerationIv) {
    this.rootView = rootView;
    this.apologizeLl = mApologizeLl;
    this.birthdayFl = mBirthdayFl;
    this.helpOpposeLl = mHelpOpposeLl;
    this.helpPraisingLl = mHelpPraisingLl;
    this.hotNoteLl = mHotNoteLl;
    this.loveSkillsFl = mLoveSkillsFl;
    this.polishLl = mPolishLl;
    this.weChatWriteFl = mWeChatWriteFl;
    this.scriptGenerationIv = scriptGenerationIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so layout params are built for it; the root is added by hand below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    // Each cast trusts the view class declared in the layout; a view found under one of these ids
    // but of another class raises ClassCastException instead of the missing-view message.
    missingId: {
      id = R.id.m_apologize_ll;
      LinearLayout mApologizeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mApologizeLl == null) {
        break missingId;
      }

      id = R.id.m_birthday_fl;
      FrameLayout mBirthdayFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mBirthdayFl == null) {
        break missingId;
      }

      id = R.id.m_help_oppose_ll;
      LinearLayout mHelpOpposeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mHelpOpposeLl == null) {
        break missingId;
      }

      id = R.id.m_help_praising_ll;
      LinearLayout mHelpPraisingLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mHelpPraisingLl == null) {
        break missingId;
      }

      id = R.id.m_hot_note_ll;
      LinearLayout mHotNoteLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mHotNoteLl == null) {
        break missingId;
      }

      id = R.id.m_love_skills_fl;
      FrameLayout mLoveSkillsFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mLoveSkillsFl == null) {
        break missingId;
      }

      // Example: with m_apologize_ll through m_love_skills_fl all present but m_polish_ll absent,
      // id holds R.id.m_polish_ll when the block exits; m_weChat_write_fl and scriptGenerationIv
      // are then never looked up.
      id = R.id.m_polish_ll;
      LinearLayout mPolishLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mPolishLl == null) {
        break missingId;
      }

      id = R.id.m_weChat_write_fl;
      FrameLayout mWeChatWriteFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mWeChatWriteFl == null) {
        break missingId;
      }

      id = R.id.scriptGenerationIv;
      ImageView scriptGenerationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scriptGenerationIv == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException.
      return new CreateBinding((ConstraintLayout) rootView, mApologizeLl, mBirthdayFl,
          mHelpOpposeLl, mHelpPraisingLl, mHotNoteLl, mLoveSkillsFl, mPolishLl, mWeChatWriteFl,
          scriptGenerationIv);
    }
    // The id is turned into its full resource name so the message says which view is missing; an
    // id that names no resource makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
