/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view by
 * id in source and stores it in the fragment's fields. It also attaches listeners that pass list
 * item taps and three view clicks back to the fragment. unbind undoes all of this and may run only
 * once per binding.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibelix.baseutils.widget.CircleImageView;
import com.mibelix.baseutils.widget.ListViewForScrollView;
import com.mibelix.input.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept, like the three View fields below, only so that unbind can detach the listener set on
   * that view.
   */
  private View typeListView;

  private View refreshVipView;

  private View chargeView;

  private View userInfoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnItemClick'");
    target.mTypeLv = Utils.castView(view, R.id.m_type_lv, "field 'mTypeLv'", ListViewForScrollView.class);
    typeListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position is passed on; the parent, row view and row id are dropped.
        target.OnItemClick(p2);
      }
    });
    target.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_vip_tv, "field 'mRefreshVipTv' and method 'onViewClicked'");
    target.mRefreshVipTv = Utils.castView(view, R.id.refresh_vip_tv, "field 'mRefreshVipTv'", TextView.class);
    refreshVipView = view;
    // Debouncing ignores further clicks until a re-enable task posted to the main thread has run,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next have no field; they share onViewClicked with the refresh view, so the
    // fragment must tell the three apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.m_charge_fl, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    userInfoView = view;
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
    MineFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mNameTv = null;
    target.mUserinfoTv = null;
    target.mVipTimeTv = null;
    target.mTypeLv = null;
    target.mBanTv = null;
    target.mRefreshVipTv = null;

    ((AdapterView<?>) typeListView).setOnItemClickListener(null);
    typeListView = null;
    // Each anonymous listener captures the fragment, so detaching it keeps a view that stays alive
    // elsewhere from keeping the fragment alive too.
    refreshVipView.setOnClickListener(null);
    refreshVipView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
