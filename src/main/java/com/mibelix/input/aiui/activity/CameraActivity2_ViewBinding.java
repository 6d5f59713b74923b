/*
 * Binds views from a CameraActivity2 layout into that activity's fields and sends clicks on five
 * buttons to its onViewClicked. The constructor looks up each id under a root view, fills the
 * target's field, and keeps its own reference to each clickable view. unbind later clears those
 * same fields and listeners. Construction must come first, and unbind works once: a second call
 * throws because target is already null.
 */
package com.mibelix.input.aiui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibelix.input.R;

public class CameraActivity2_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, where it serves as the marker that the bindings were cleared.
     */
    private CameraActivity2 target;
    /**
     * Kept apart from the activity's field so that unbind can detach the listener from the exact
     * view it was set on.
     */
    private View albumView;
    private View takePhotoView;
    private View lightView;
    private View cancelView;
    private View sureView;
    
    @UiThread
    public CameraActivity2_ViewBinding(final CameraActivity2 target) {
        // Searches from the window's decor view, so the layout must already be set on the window.
        // Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CameraActivity2_ViewBinding(final CameraActivity2 target, final View source) {
        this.target = target;
        // Throws if the id is absent or the view is not a FrameLayout. The string names the field
        // in that error.
        target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
        // Looked up once as a plain View, then cast, so one object serves both the field and the
        // listener.
        final View requiredView = Utils.findRequiredView(source, R.id.album_button, "field 'mAlbumIv' and method 'onViewClicked'");
        target.mAlbumIv = Utils.castView(requiredView, R.id.album_button, "field 'mAlbumIv'", ImageView.class);
        this.albumView = requiredView;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                // All five buttons share this one handler, which receives the tapped view to tell
                // them apart.
                target.onViewClicked(view);
            }
        });
        final View requiredView2 = Utils.findRequiredView(source, R.id.take_photo_button, "field 'mTakePhotoIv' and method 'onViewClicked'");
        target.mTakePhotoIv = Utils.castView(requiredView2, R.id.take_photo_button, "field 'mTakePhotoIv'", ImageView.class);
        this.takePhotoView = requiredView2;
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView3 = Utils.findRequiredView(source, R.id.light_button, "field 'mLightIv' and method 'onViewClicked'");
        target.mLightIv = Utils.castView(requiredView3, R.id.light_button, "field 'mLightIv'", ImageView.class);
        this.lightView = requiredView3;
        requiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView4 = Utils.findRequiredView(source, R.id.m_cancle_iv, "field 'mCancleIv' and method 'onViewClicked'");
        target.mCancleIv = Utils.castView(requiredView4, R.id.m_cancle_iv, "field 'mCancleIv'", ImageView.class);
        this.cancelView = requiredView4;
        requiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        final View requiredView5 = Utils.findRequiredView(source, R.id.m_sure_iv, "field 'mSureIv' and method 'onViewClicked'");
        target.mSureIv = Utils.castView(requiredView5, R.id.m_sure_iv, "field 'mSureIv'", ImageView.class);
        this.sureView = requiredView5;
        requiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final CameraActivity2 target = this.target;
        if (target == null) {
            // Guards against a second unbind; the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call fails at the check above.
        this.target = null;
        target.mPreviewLayout = null;
        target.mAlbumIv = null;
        target.mTakePhotoIv = null;
        target.mLightIv = null;
        target.mCancleIv = null;
        target.mSureIv = null;
        // Removing each listener stops the view from holding an anonymous class that captures
        // target, so the activity is not kept reachable through its views.
        this.albumView.setOnClickListener(null);
        this.albumView = null;
        this.takePhotoView.setOnClickListener(null);
        this.takePhotoView = null;
        this.lightView.setOnClickListener(null);
        this.lightView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.sureView.setOnClickListener(null);
        this.sureView = null;
    }
}
