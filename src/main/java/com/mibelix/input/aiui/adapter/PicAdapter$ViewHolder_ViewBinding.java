/*
 * Binds the picture and close-button image views of a PicAdapter.PicViewHolder from an item view,
 * and nulls both again when unbind is called.
 */
package com.mibelix.input.aiui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class PicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.PicViewHolder target;

  @UiThread
  public PicAdapter$ViewHolder_ViewBinding(PicAdapter.PicViewHolder target, View source) {
    this.target = target;

    // Fails at once with an exception if the layout has no such id or the view is not an
    // ImageView.
    target.picImage = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'picImage'", ImageView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.m_close_iv, "field 'closeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicAdapter.PicViewHolder target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImage = null;
    target.closeButton = null;
  }
}
