/*
 * Binds the title, text and image views of an EquityAdapter.ViewHolder from an item view, and
 * clears them again on unbind. Each lookup goes through findRequiredViewAsType, which throws if
 * the id is missing or the view has another type.
 */
package com.mibelix.input.aiui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class EquityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EquityAdapter.ViewHolder target;

  @UiThread
  public EquityAdapter$ViewHolder_ViewBinding(EquityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.m_equity_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.m_equity_text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.m_equity_iv, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityAdapter.ViewHolder target = this.target;
    // Target is nulled just below, so a second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.image = null;
  }
}
