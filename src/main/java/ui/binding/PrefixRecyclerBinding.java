/*
 * View binding whose layout root is the SwipeRecyclerView itself, so prefixList and getRoot return
 * one object; each inflate path ends in bind, which only null-checks and casts the root.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valmetia.imemodule.R;

/**
 * 前缀列表
 */
public final class PrefixRecyclerBinding implements ViewBinding {
    @NonNull
    private final SwipeRecyclerView rootView;

    @NonNull
    public final SwipeRecyclerView prefixList;

    private PrefixRecyclerBinding(@NonNull SwipeRecyclerView rootView,
                                  @NonNull SwipeRecyclerView rvPrefix) {
        this.rootView = rootView;
        this.prefixList = rvPrefix;
    }

    @Override
    @NonNull
    public SwipeRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefixRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root stays detached until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefixRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the call returns the layout root; attaching, when asked,
        // happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.sdk_view_rv_prefix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefixRecyclerBinding bind(@NonNull View rootView) {
        // Reached only when a caller ignores the NonNull annotation; the exception message names
        // the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the bound view is not a SwipeRecyclerView.
        SwipeRecyclerView rvPrefix = (SwipeRecyclerView) rootView;

        return new PrefixRecyclerBinding((SwipeRecyclerView) rootView, rvPrefix);
    }
}
