/*
 * Binds the keyboard fragment layout: a FrameLayout root containing a coordinator layout with an
 * app bar, a collapsing toolbar, four image views and two recycler views. inflate creates the view
 * tree and passes its root to bind. bind looks up nine views by id in a fixed order and builds the
 * holder only when all are found. A miss ends the lookups at once and throws with the resource
 * name of that id, so a layout change that drops or renames any of these ids fails at bind time
 * rather than at first use.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} Class for {@code R.layout.fragment_keyboard}.
 */
public final class KeyboardFragmentBinding implements ViewBinding {
    /**
     * The FrameLayout returned by getRoot; it is a different view from rootLayout, which is a
     * CoordinatorLayout found inside it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView customPersonnelTv;

    /**
     * Found by id m_root_ll; it is not the binding root.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ImageView myCharacterSettingTv;

    @NonNull
    public final ImageView openKeyboardIv;

    /**
     * recyclerView and typeRv are separate lists found by ids recycler_view and type_rv; this
     * class sets no adapter or layout manager on either.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView typeRv;

    /**
     * Private, so only bind can create an instance, and only once all nine views are found; the
     * argument order matches the lookup order in bind.
     */
    private KeyboardFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull ImageView bgIv, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ImageView customPersonnelTv, @NonNull CoordinatorLayout mRootLl,
            @NonNull ImageView myCharacterSettingTv, @NonNull ImageView openKeyboardIv,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView typeRv) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bgIv = bgIv;
        this.collapsingToolbar = collapsingToolbar;
        this.customPersonnelTv = customPersonnelTv;
        this.rootLayout = mRootLl;
        this.myCharacterSettingTv = myCharacterSettingTv;
        this.openKeyboardIv = openKeyboardIv;
        this.recyclerView = recyclerView;
        this.typeRv = typeRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so inflate returns the layout root
        // itself. The parent only supplies layout params, and addView below attaches the root only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(com.mibelix.input.R.layout.fragment_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        // Nine lookups run from appbar to type_rv, and the first null breaks out. For example, if
        // bg_iv is missing, the later seven ids are never checked and the message names bg_iv.
        missingId: {
            id = com.mibelix.input.R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.bg_iv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.custom_personnel_tv;
            ImageView customPersonnelTv = ViewBindings.findChildViewById(rootView, id);
            if (customPersonnelTv == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.m_root_ll;
            // A view under this id that is not a CoordinatorLayout fails here with a
            // ClassCastException rather than being reported as missing.
            CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.my_character_setting_tv;
            ImageView myCharacterSettingTv = ViewBindings.findChildViewById(rootView, id);
            if (myCharacterSettingTv == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.open_keyboard_iv;
            ImageView openKeyboardIv = ViewBindings.findChildViewById(rootView, id);
            if (openKeyboardIv == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.mibelix.input.R.id.type_rv;
            RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
            if (typeRv == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new KeyboardFragmentBinding((FrameLayout) rootView, appbar, bgIv,
                    collapsingToolbar, customPersonnelTv, rootLayout, myCharacterSettingTv,
                    openKeyboardIv, recyclerView, typeRv);
        }
        // id holds the failed lookup's id, and getResourceName gives a full name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
