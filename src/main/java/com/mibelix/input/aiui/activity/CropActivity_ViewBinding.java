/*
 * Binds views from a CropActivity layout into its title, root and crop-image fields, and sends
 * clicks on five controls to onViewClicked. Each clickable view is found, stored in this binding
 * and given a listener in a single expression. unbind reverses all of it and may run only once; a
 * second call throws.
 */
package com.mibelix.input.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibelix.input.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public class CropActivity_ViewBinding implements Unbinder
{
    /**
     * Null once unbind has run, which the guard in unbind relies on.
     */
    private CropActivity target;
    private View backView;
    private View resetView;
    private View leftRotateView;
    private View rightRotateView;
    private View confirmView;
    
    @UiThread
    public CropActivity_ViewBinding(final CropActivity target) {
        // Uses the decor view as the lookup root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CropActivity_ViewBinding(final CropActivity target, final View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view's type does not match.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        // The crop view is the CropImageView type from the smartcropper library, and the cast is
        // checked against it.
        target.mCropIv = Utils.findRequiredViewAsType(source, R.id.m_crop_iv, "field 'mCropIv'", CropImageView.class);
        (this.backView = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The five controls each get a separate debounced listener, and every one forwards to
            // the same handler.
            @Override
            public void doClick(final View view) {
                // onViewClicked gets the tapped view, which is how it tells back, reset, the two
                // rotations and confirm apart.
                target.onViewClicked(view);
            }
        });
        (this.resetView = Utils.findRequiredView(source, R.id.m_reset_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        (this.leftRotateView = Utils.findRequiredView(source, R.id.m_left_rotate_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        (this.rightRotateView = Utils.findRequiredView(source, R.id.m_right_rotate_ll, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        (this.confirmView = Utils.findRequiredView(source, R.id.m_confirm_iv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final CropActivity target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so any later call is rejected by the check above.
        this.target = null;
        target.mTitleTv = null;
        target.mRootLl = null;
        target.mCropIv = null;
        // Detaching listeners drops the anonymous classes that capture the activity, so the views
        // no longer keep it reachable.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.leftRotateView.setOnClickListener(null);
        this.leftRotateView = null;
        this.rightRotateView.setOnClickListener(null);
        this.rightRotateView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
