/*
 * Fills the eight view fields of a PersonalAdapter.ViewHolder from one inflated row and releases
 * them on unbind. The constructor runs on the UI thread with the row's root view as source. Every
 * field set here is cleared again in unbind, so the two lists must stay in step when a view is
 * added or removed.
 */
package com.mibelix.input.aiui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class PersonalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalAdapter.ViewHolder target;

  @UiThread
  public PersonalAdapter$ViewHolder_ViewBinding(PersonalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the named class, so
    // a layout change fails at binding time rather than later.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.m_arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.m_info_ll, "field 'mInfoLl'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.mObjectiveTv = Utils.findRequiredViewAsType(source, R.id.m_objective_tv, "field 'mObjectiveTv'", TextView.class);
    target.mSceneTv = Utils.findRequiredViewAsType(source, R.id.m_scene_tv, "field 'mSceneTv'", TextView.class);
    target.mCollectNumTv = Utils.findRequiredViewAsType(source, R.id.m_collect_num_tv, "field 'mCollectNumTv'", TextView.class);
    target.mLookTv = Utils.findRequiredViewAsType(source, R.id.m_look_tv, "field 'mLookTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mArrowIv = null;
    target.mInfoLl = null;
    target.layout = null;
    target.mObjectiveTv = null;
    target.mSceneTv = null;
    target.mCollectNumTv = null;
    target.mLookTv = null;
  }
}
