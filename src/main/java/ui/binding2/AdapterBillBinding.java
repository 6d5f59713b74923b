/*
 * Binds the bill list item layout: a LinearLayout root holding five TextViews, coins, desc,
 * mTipTv, trade and typeTv. inflate builds the view and passes it to bind. bind fetches each
 * TextView by ID and returns the binding only when all five are present; otherwise it throws with
 * the missing view's resource name.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class AdapterBillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coins;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView mTipTv;

    @NonNull
    public final TextView trade;

    @NonNull
    public final TextView typeTv;

    /**
     * The constructor is private so instances only come from bind, which has already checked that
     * none of the five views is null.
     */
    private AdapterBillBinding(@NonNull LinearLayout rootView, @NonNull TextView coins, @NonNull TextView desc,
            @NonNull TextView mTipTv, @NonNull TextView trade, @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.coins = coins;
        this.desc = desc;
        this.mTipTv = mTipTv;
        this.trade = trade;
        this.typeTv = typeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root gets default layout params when it is
        // later added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params. The add happens on the next lines, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBillBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order: coins, desc, m_tip_tv, trade, type_tv. The first null leaves the
        // block with id still naming that view, and later lookups are skipped.
        missingId: {
            id = R.id.coins;
            TextView coins = ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
            if (mTipTv == null) {
                break missingId;
            }

            id = R.id.trade;
            TextView trade = ViewBindings.findChildViewById(rootView, id);
            if (trade == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type fails with
            // ClassCastException here, after all lookups succeed.
            return new AdapterBillBinding((LinearLayout) rootView, coins, desc, mTipTv, trade, typeTv);
        }
        // getResourceName turns the numeric id into a readable package:id/name string; for
        // example, a missing trade view ends the message with id/trade.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
