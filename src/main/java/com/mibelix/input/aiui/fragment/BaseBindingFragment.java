/*
 * Gives a fragment a view binding inflated from its generic type argument, and returns the
 * binding's root as the fragment's view. After the view is created, it calls the onBindingReady
 * hook. If inflation throws, the error is logged and the superclass's view is used instead.
 */
package com.mibelix.input.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.ContentHost;
import app.ui.base.TitleBarHost;
import app.ui.base.ImmersiveView;

import log.Logger;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment implements ImmersiveView, TitleBarHost, ContentHost {

    /**
     * Set in onCreateView and never assigned when inflation throws, so it can still be null when
     * onBindingReady runs.
     */
    protected VB binding;

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflates the binding class given as the generic parameter
            binding = com.dylanc.viewbinding.ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            Logger.error("BaseBindingFragment", e.getMessage());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the view, so overriders see any binding made in
        // onCreateView.
        onBindingReady();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onBindingReady() {
    }
}
