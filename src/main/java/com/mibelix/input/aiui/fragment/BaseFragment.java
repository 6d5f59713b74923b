/*
 * Supplies shared fragment helpers: a lazily created loading dialog that is shown and hidden on
 * the UI thread, status-bar and title-bar setup through ImmersionBar, and a lifecycle check. The
 * destroyed flag is set in onDestroy and read by hideLoading and isActivityGone, so callbacks that
 * arrive after teardown can return early.
 */
package com.mibelix.input.aiui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.mibelix.input.aiui.dialog.LoadingProgress;

import app.ui.base.ContentHost;
import app.ui.base.ImmersiveView;
import app.ui.base.TitleBarHost;

public class BaseFragment extends Fragment implements ImmersiveView, TitleBarHost, ContentHost {
    /**
     * Set once in onDestroy and never cleared; it is package-private, so other fragments in this
     * package can read it.
     */
    boolean destroyed;
    protected LoadingProgress loadingDialog;

    /**
     * The dialog is created on the first call only, so tips is used just then; later calls reshow
     * the same dialog with its first text. Both listener callbacks are empty. getActivity must be
     * non-null, or the call throws.
     */
    public void showLoading(final String tips) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingProgress(getActivity(), tips, new LoadingProgress.LoadingListener() {
                        @Override
                        public void onProgressDone() {

                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }
                loadingDialog.show();
            }
        });
    }


    /**
     * Returns early if no dialog was ever shown or after onDestroy; these checks run on the
     * calling thread, and only the hide is posted to the UI thread.
     */
    public void hideLoading() {
        if (loadingDialog == null || destroyed) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.hide();
            }
        });
    }

    protected void setStatusBarDark(View titleBarView) {
        applyImmersionBar(titleBarView, true);
    }

    /**
     * Unlike applyImmersionBar, this path uses titleBarMarginTop instead of titleBar.
     */
    protected void initImmersionBar(View titleBarView, boolean darkFont) {
        applyImmersionBarWithKeyboard(titleBarView, darkFont, true);
    }

    protected void applyImmersionBar(View titleBarView, boolean darkFont) {
        ImmersionBar.with(this)
                .titleBar(titleBarView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
    }

    protected void setTitleBar(View titleBarView) {
        initImmersionBar(titleBarView, true);
    }

    public boolean isActivityGone() {
        if (destroyed || isDetached() || getActivity() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    protected void applyImmersionBarWithKeyboard(View titleBarView, boolean darkFont, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBarView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(16)
                .init();
    }
}
