/*
 * Binds a MainActivity layout with a ViewPager and four tab entries, each an icon and a label,
 * into the activity's fields. It also sends clicks on the four tab containers to onViewClicked.
 * The constructor does every lookup up front, so a missing or mistyped view fails at bind time,
 * not at first use. unbind clears the nine fields and four listeners and throws if called again.
 */
package com.mibelix.input.aiui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class MainActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the bound activity until unbind, which sets it to null to mark the bindings as
     * cleared.
     */
    private MainActivity target;
    private View homeView;
    private View charactersView;
    private View mineView;
    private View createView;
    
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target) {
        // Looks up views under the window's decor view, which needs the activity's content to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, final View source) {
        this.target = target;
        // The pager comes from androidx, and the cast is checked against that class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // Each tab has an icon and a label bound separately, and neither of them gets a click
        // listener; clicks are taken on the containing layouts bound below.
        target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.m_home_iv, "field 'mHomeIv'", ImageView.class);
        target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.m_home_tv, "field 'mHomeTv'", TextView.class);
        target.mCharactersIv = Utils.findRequiredViewAsType(source, R.id.m_characters_iv, "field 'mCharactersIv'", ImageView.class);
        target.mCharactersTv = Utils.findRequiredViewAsType(source, R.id.m_characters_tv, "field 'mCharactersTv'", TextView.class);
        target.mCreateIv = Utils.findRequiredViewAsType(source, R.id.m_create_iv, "field 'mCreateIv'", ImageView.class);
        target.mCreateTv = Utils.findRequiredViewAsType(source, R.id.m_create_tv, "field 'mCreateTv'", TextView.class);
        target.mMineIv = Utils.findRequiredViewAsType(source, R.id.m_mine_iv, "field 'mMineIv'", ImageView.class);
        target.mMineTv = Utils.findRequiredViewAsType(source, R.id.m_mine_tv, "field 'mMineTv'", TextView.class);
        (this.homeView = Utils.findRequiredView(source, R.id.m_home_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Each container gets its own debounced listener, so rapid repeat taps are filtered
            // before reaching the activity.
            @Override
            public void doClick(final View view) {
                // One handler serves all four tabs and gets the tapped container view to identify
                // which tab it was.
                target.onViewClicked(view);
            }
        });
        (this.charactersView = Utils.findRequiredView(source, R.id.m_characters_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        (this.mineView = Utils.findRequiredView(source, R.id.m_mine_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        (this.createView = Utils.findRequiredView(source, R.id.m_create_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final MainActivity target = this.target;
        if (target == null) {
            // Reached only on a second unbind, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // All nine fields are nulled in the activity so it holds no references to the discarded
        // views.
        target.mViewPager = null;
        target.mHomeIv = null;
        target.mHomeTv = null;
        target.mCharactersIv = null;
        target.mCharactersTv = null;
        target.mCreateIv = null;
        target.mCreateTv = null;
        target.mMineIv = null;
        target.mMineTv = null;
        // The listener is removed before the reference is dropped, since each one captures the
        // activity.
        this.homeView.setOnClickListener(null);
        this.homeView = null;
        this.charactersView.setOnClickListener(null);
        this.charactersView = null;
        this.mineView.setOnClickListener(null);
        this.mineView = null;
        this.createView.setOnClickListener(null);
        this.createView = null;
    }
}
