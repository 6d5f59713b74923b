/*
 * Binds the views of adapter_vip. inflate builds the tree, attaches it only on request, and passes
 * it to bind. bind finds six TextViews and one inner LinearLayout by id and stores them with the
 * root LinearLayout in final public fields. A missing child makes bind throw a
 * NullPointerException naming that id, so a holder always has every field filled.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipAdapterBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Bound from R.id.discounts_iv.
     */
    @androidx.annotation.NonNull
    public final TextView discountsTv;

    /**
     * Bound from R.id.layout, an inner LinearLayout distinct from root.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    /**
     * Bound from R.id.m_old_price_tv.
     */
    @androidx.annotation.NonNull
    public final TextView oldPriceTv;

    /**
     * Bound from R.id.m_price_tv.
     */
    @androidx.annotation.NonNull
    public final TextView priceTv;

    /**
     * Bound from R.id.m_time_tv.
     */
    @androidx.annotation.NonNull
    public final TextView timeTv;

    /**
     * Bound from R.id.m_tip_tv.
     */
    @androidx.annotation.NonNull
    public final TextView tipTv;

    /**
     * Bound from R.id.m_unit_tv.
     */
    @androidx.annotation.NonNull
    public final TextView unitTv;

    /**
     * The six TextView parameters are positional and share a type, so swapping two would compile
     * yet bind the wrong views. The order must match the call in bind.
     */
    private VipAdapterBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull TextView discountsTv, @androidx.annotation.NonNull LinearLayout container, @androidx.annotation.NonNull TextView oldPriceTv, @androidx.annotation.NonNull TextView priceTv, @androidx.annotation.NonNull TextView timeTv, @androidx.annotation.NonNull TextView tipTv, @androidx.annotation.NonNull TextView unitTv) {
        this.root = root;
        this.discountsTv = discountsTv;
        this.container = container;
        this.oldPriceTv = oldPriceTv;
        this.priceTv = priceTv;
        this.timeTv = timeTv;
        this.tipTv = tipTv;
        this.unitTv = unitTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static VipAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VipAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. Attaching is
        // done by addView when asked.
        View root = inflater.inflate(R.layout.adapter_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VipAdapterBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Checks run discounts_iv, layout, m_old_price_tv, m_price_tv, m_time_tv, m_tip_tv,
        // m_unit_tv. For a row missing m_price_tv and m_unit_tv, id stops at m_price_tv and only
        // that is reported.
        missingId: {
            id = R.id.discounts_iv;
            TextView discountsTv = ViewBindings.findChildViewById(rootView, id);
            if (discountsTv == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.m_old_price_tv;
            TextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceTv == null) {
                break missingId;
            }

            id = R.id.m_price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.m_unit_tv;
            TextView unitTv = ViewBindings.findChildViewById(rootView, id);
            if (unitTv == null) {
                break missingId;
            }

            // rootView must be the LinearLayout root of adapter_vip, or the cast throws
            // ClassCastException.
            return new VipAdapterBinding((LinearLayout) rootView, discountsTv, layout, oldPriceTv,
                    priceTv, timeTv, tipTv, unitTv);
        }
        // getResourceName turns the missing id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
