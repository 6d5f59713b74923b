/*
 * Binds the home screen layout to typed references for its thirteen required children, including
 * images, text labels, two lists, a tab indicator and a view pager. inflate loads the layout and
 * hands the root to bind. bind looks up each ID in a fixed order and either constructs the holder
 * or throws a NullPointerException naming the first ID it could not find. The fields are final and
 * set once in the private constructor, so each binding refers to the views of one inflated layout.
 */
package ui.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mibelix.input.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

    public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView imgBeware;

  @NonNull
  public final LinearLayout customPersonnelLl;

  @NonNull
  public final TextView loveKeyboardTv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView moreKeyboardTv;

  @NonNull
  public final RecyclerView myKeyboardRv;

  @NonNull
  public final ImageView stageLeftIv;

  @NonNull
  public final ImageView stageRightIv;

  @NonNull
  public final RecyclerView rusticLoveWordRv;

  @NonNull
  public final LinearLayout superWriteLl;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Arguments come in bind's lookup order. The m-prefixed parameters fill the unprefixed fields
   * customPersonnelLl, loveKeyboardTv, stageLeftIv, stageRightIv, superWriteLl and vipIv, so
   * reordering either side must keep the two in step.
   */
  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView imgBeware, @NonNull LinearLayout mCustomPersonnelLl,
      @NonNull TextView mLoveKeyboardTv, @NonNull ImageView mStageLeftIv,
      @NonNull ImageView mStageRightIv, @NonNull LinearLayout mSuperWriteLl,
      @NonNull ImageView mVipIv, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView moreKeyboardTv, @NonNull RecyclerView myKeyboardRv,
      @NonNull RecyclerView rusticLoveWordRv, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.imgBeware = imgBeware;
    this.customPersonnelLl = mCustomPersonnelLl;
    this.loveKeyboardTv = mLoveKeyboardTv;
    this.stageLeftIv = mStageLeftIv;
    this.stageRightIv = mStageRightIv;
    this.superWriteLl = mSuperWriteLl;
    this.vipIv = mVipIv;
    this.magicIndicator = magicIndicator;
    this.moreKeyboardTv = moreKeyboardTv;
    this.myKeyboardRv = myKeyboardRv;
    this.rusticLoveWordRv = rusticLoveWordRv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to generate layout parameters, and attaching is done explicitly
    // afterwards. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves id at the first missing
    // view. The later lookups are never attempted.
    missingId: {
      id = R.id.bg_iv;
      // The search covers only this root's tree, so the same bg_iv ID used by another layout does
      // not conflict.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.img_beware;
      ImageView imgBeware = ViewBindings.findChildViewById(rootView, id);
      if (imgBeware == null) {
        break missingId;
      }

      id = R.id.m_custom_personnel_ll;
      LinearLayout mCustomPersonnelLl = ViewBindings.findChildViewById(rootView, id);
      if (mCustomPersonnelLl == null) {
        break missingId;
      }

      id = R.id.m_love_keyboard_tv;
      TextView mLoveKeyboardTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoveKeyboardTv == null) {
        break missingId;
      }

      id = R.id.m_stage_left_iv;
      ImageView mStageLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (mStageLeftIv == null) {
        break missingId;
      }

      id = R.id.m_stage_right_iv;
      ImageView mStageRightIv = ViewBindings.findChildViewById(rootView, id);
      if (mStageRightIv == null) {
        break missingId;
      }

      id = R.id.m_super_write_ll;
      LinearLayout mSuperWriteLl = ViewBindings.findChildViewById(rootView, id);
      if (mSuperWriteLl == null) {
        break missingId;
      }

      id = R.id.m_vip_iv;
      ImageView mVipIv = ViewBindings.findChildViewById(rootView, id);
      if (mVipIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // The lookup casts generically, so a view with this ID but another type fails with
      // ClassCastException at this assignment rather than returning null.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.more_keyboard_tv;
      TextView moreKeyboardTv = ViewBindings.findChildViewById(rootView, id);
      if (moreKeyboardTv == null) {
        break missingId;
      }

      id = R.id.my_keyboard_rv;
      RecyclerView myKeyboardRv = ViewBindings.findChildViewById(rootView, id);
      if (myKeyboardRv == null) {
        break missingId;
      }

      id = R.id.rustic_love_word_rv;
      RecyclerView rusticLoveWordRv = ViewBindings.findChildViewById(rootView, id);
      if (rusticLoveWordRv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws before the binding is
      // built.
      return new HomeBinding((ConstraintLayout) rootView, bgIv, imgBeware, mCustomPersonnelLl,
          mLoveKeyboardTv, mStageLeftIv, mStageRightIv, mSuperWriteLl, mVipIv, magicIndicator,
          moreKeyboardTv, myKeyboardRv, rusticLoveWordRv, viewpager);
    }
    // Only reached via break. The message names the first missing view; for example, it ends in
    // id/viewpager when every other view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
