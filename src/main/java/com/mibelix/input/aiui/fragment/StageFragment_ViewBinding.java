/*
 * Binds the fragment's single image view by id and clears it on unbind; unbinding twice throws,
 * because target is set to null on the first call.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class StageFragment_ViewBinding implements Unbinder {
  private StageFragment target;

  @UiThread
  public StageFragment_ViewBinding(StageFragment target, View source) {
    this.target = target;

    // Throws if m_stage_iv is absent from source or is not an ImageView.
    target.stageImage = Utils.findRequiredViewAsType(source, R.id.m_stage_iv, "field 'stageImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stageImage = null;
  }
}
