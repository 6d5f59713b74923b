/*
 * Binds a HomeFragment to the views inside a given root view: it looks up each required view by
 * id, stores six of them in the fragment's fields, and attaches a debounced click listener to
 * eight views, each of which forwards to the fragment's onViewClicked. The eight clickable views
 * are also kept in this object's own fields so that unbind can later detach their listeners. The
 * constructor must run first. unbind undoes everything and may be called only once.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibelix.input.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each of the eight view fields below keeps a clickable view only so that unbind can clear its
   * listener.
   */
  private View mStageLeftView;

  private View mStageRightView;

  private View imgBewareView;

  private View mVipView;

  private View mLoveKeyboardView;

  private View mCustomPersonnelView;

  private View mSuperWriteView;

  private View moreKeyboardView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent from the layout or the view is not
    // the requested type; the quoted string names the member in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The view is looked up once and then used twice, as the fragment's mStageLeftIv field and as
    // the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.m_stage_left_iv, "field 'mStageLeftIv' and method 'onViewClicked'");
    target.mStageLeftIv = Utils.castView(view, R.id.m_stage_left_iv, "field 'mStageLeftIv'", ImageView.class);
    mStageLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks. The anonymous class captures
    // target, so the view keeps the fragment reachable until the listener is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_stage_right_iv, "field 'mStageRightIv' and method 'onViewClicked'");
    target.mStageRightIv = Utils.castView(view, R.id.m_stage_right_iv, "field 'mStageRightIv'", ImageView.class);
    mStageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyKeyboardRv = Utils.findRequiredViewAsType(source, R.id.my_keyboard_rv, "field 'mMyKeyboardRv'", RecyclerView.class);
    target.mRusticLoveWordRv = Utils.findRequiredViewAsType(source, R.id.rustic_love_word_rv, "field 'mRusticLoveWordRv'", RecyclerView.class);
    // From here on, views are bound for clicks only and are not assigned to any field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.img_beware, "method 'onViewClicked'");
    imgBewareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_vip_iv, "method 'onViewClicked'");
    mVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_love_keyboard_tv, "method 'onViewClicked'");
    mLoveKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_custom_personnel_ll, "method 'onViewClicked'");
    mCustomPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_super_write_ll, "method 'onViewClicked'");
    mSuperWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_keyboard_tv, "method 'onViewClicked'");
    moreKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind fails fast even though the steps below still run on the
    // local copy.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment itself lives on.
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mStageLeftIv = null;
    target.mStageRightIv = null;
    target.mMyKeyboardRv = null;
    target.mRusticLoveWordRv = null;

    // Removing each listener drops the captured fragment reference held by the view, and the field
    // is then cleared.
    mStageLeftView.setOnClickListener(null);
    mStageLeftView = null;
    mStageRightView.setOnClickListener(null);
    mStageRightView = null;
    imgBewareView.setOnClickListener(null);
    imgBewareView = null;
    mVipView.setOnClickListener(null);
    mVipView = null;
    mLoveKeyboardView.setOnClickListener(null);
    mLoveKeyboardView = null;
    mCustomPersonnelView.setOnClickListener(null);
    mCustomPersonnelView = null;
    mSuperWriteView.setOnClickListener(null);
    mSuperWriteView = null;
    moreKeyboardView.setOnClickListener(null);
    moreKeyboardView = null;
  }
}
