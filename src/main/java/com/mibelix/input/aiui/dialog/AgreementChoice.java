/*
 * Builds dialogs in two steps. First the builder collects a content view, gravity, animation,
 * cancel flags and a table of click listeners. Then, on the first show, create turns these into
 * one dialog. That dialog is sized from the root view's layout params, and each registered view is
 * wired to call its listener with the dialog. The dialog is kept and reused by later show calls,
 * so settings changed after the first show never reach it. setLayoutId must come first, because
 * findViewById and create both use the content view.
 */
package com.mibelix.input.aiui.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.mibelix.input.R;

import app.ui.base.AnimStyles;

/**
 * A dialog built from a layout by DialogBuilder: placed by gravity, animated with one of
 * AnimStyles, and passing clicks on the registered views to their listeners.
 */
public class AgreementChoice extends AppCompatDialog {

    AgreementChoice(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    /**
     * Called with the dialog that holds the clicked view.
     */
    public interface OnConfirmListener<V extends View> {
        void onClick(AgreementChoice dialog, V view);
    }

    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<?>> {
        private final Context context;
        private View contentView;
        /**
         * These defaults make a centered dialog with no animation that back and an outside touch
         * can both close.
         */
        private int gravity = Gravity.CENTER;
        @StyleRes
        private int animStyle = AnimStyles.NO_ANIM;
        private boolean animationEnabled = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final SparseArray<OnConfirmListener<? extends View>> clickListeners = new SparseArray<>();
        /**
         * Built lazily by show and then kept, so later shows reuse the same views and state.
         */
        private AgreementChoice dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Inflated at once, so findViewById can reach the views before the dialog is shown.
         */
        public B setLayoutId(@LayoutRes int layoutId) {
            // Inflated against a throwaway parent so the root keeps its layout_width/height.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            // Must run before findViewById and show, since both use contentView, which is null
            // until this runs.
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * The window animation, one of AnimStyles.
         */
        public B setStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        /**
         * With false the dialog opens and closes without the animation set by setStyle.
         */
        public B setAnimationEnabled(boolean enabled) {
            this.animationEnabled = enabled;
            return (B) this;
        }

        /**
         * Whether back and a touch outside close the dialog.
         */
        public B setGestureEnabled(boolean enabled) {
            setCancelable(enabled);
            return setCanceledOnTouchOutside(enabled);
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        /**
         * Listeners are attached in create, so any added after the first show never reach the
         * dialog.
         */
        public <V extends View> B addOnClickListener(@IdRes int id, OnConfirmListener<V> listener) {
            clickListeners.put(id, listener);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return contentView.findViewById(id);
        }

        /**
         * Builds the dialog on the first call and shows it.
         */
        public void show() {
            if (dialog == null) {
                dialog = create();
            }
            dialog.show();
        }

        public void dismiss() {
            // Before the first show there is no dialog, so this does nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private AgreementChoice create() {
            AgreementChoice dialog = new AgreementChoice(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // Not null, because setLayoutId inflated the view against a parent, which gives the
            // root params taken from its layout_width and layout_height.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window takes the root's size. For example, layout_width match_parent (-1) gives
            // a full-width window, and wrap_content (-2) a window as wide as its content.
            attributes.width = params.width;
            attributes.height = params.height;
            attributes.gravity = gravity;
            // With animation off, NO_ANIM replaces the chosen style for this window; animStyle
            // itself is kept.
            attributes.windowAnimations = animationEnabled ? animStyle : AnimStyles.NO_ANIM;
            window.setAttributes(attributes);
            for (int i = 0; i < clickListeners.size(); i++) {
                OnConfirmListener<View> listener = (OnConfirmListener<View>) clickListeners.valueAt(i);
                // Each registered id must exist in the layout. The lambda captures this dialog, so
                // a listener can dismiss it.
                contentView.findViewById(clickListeners.keyAt(i))
                        .setOnClickListener(v -> listener.onClick(dialog, v));
            }
            return dialog;
        }
    }
}
