/* Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only the members this app calls. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * A guide on screen: a dimmed overlay on the Activity's window showing one page at a time. A tap
 * on the overlay moves to the next page; after the last page, or on remove(), the overlay goes.
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private static final int BACKGROUND = 0xB2000000;

    private final Builder builder;
    private FrameLayout overlay;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        final Activity activity = builder.activity;
        if (builder.pages.isEmpty()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(() -> {
            if (activity.isFinishing() || overlay != null) {
                return;
            }
            overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(BACKGROUND);
            overlay.setClickable(true);
            overlay.setOnClickListener(v -> showPage(current + 1));
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (builder.label != null) {
                prefs.edit().putBoolean(builder.label, true).apply();
            }
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
            showPage(0);
        });
    }

    private void showPage(int index) {
        if (overlay == null) {
            return;
        }
        if (index >= builder.pages.size()) {
            remove();
            return;
        }
        current = index;
        overlay.removeAllViews();
        GuidePage page = builder.pages.get(index);
        if (page.getLayoutRes() != 0) {
            View content = LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), overlay, false);
            overlay.addView(content);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(content, this);
            }
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Takes the guide off screen at once. */
    public void remove() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
