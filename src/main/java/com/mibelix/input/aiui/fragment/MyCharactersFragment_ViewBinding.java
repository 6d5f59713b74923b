/*
 * Binds MyCharactersFragment's list and tip views from the inflated layout by id. Binding fails at
 * once if either view is missing or has the wrong type, and unbind clears both fields.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class MyCharactersFragment_ViewBinding implements Unbinder {
  private MyCharactersFragment target;

  @UiThread
  public MyCharactersFragment_ViewBinding(MyCharactersFragment target, View source) {
    this.target = target;

    target.charactersRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_characters_rv, "field 'charactersRecyclerView'", RecyclerView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCharactersFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charactersRecyclerView = null;
    target.tipTextView = null;
  }
}
