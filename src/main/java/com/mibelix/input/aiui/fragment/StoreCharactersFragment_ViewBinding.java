/*
 * Fills StoreCharactersFragment.mStoreCharactersRv from the layout passed to the constructor and
 * sets it back to null in unbind. unbind may be called only once.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class StoreCharactersFragment_ViewBinding implements Unbinder {
  private StoreCharactersFragment target;

  @UiThread
  public StoreCharactersFragment_ViewBinding(StoreCharactersFragment target, View source) {
    this.target = target;

    // Throws at bind time if store_characters_rv is missing or is not a RecyclerView, so the field
    // is non-null once binding succeeds.
    target.mStoreCharactersRv = Utils.findRequiredViewAsType(source, R.id.store_characters_rv, "field 'mStoreCharactersRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCharactersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreCharactersRv = null;
  }
}
