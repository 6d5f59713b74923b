/*
 * Wraps the VIP center screen layout as a ViewBinding that holds twelve child views: text views,
 * two scroll-friendly grids, linear layouts, an image and a gradient view. inflate builds the tree
 * from activity_vip_center and passes it to bind. bind resolves each child by id, sorted by id
 * name, stops at the first one it cannot find and throws naming it. Only when all twelve are found
 * does it call the private constructor.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.baseutils.widget.GridViewForScrollView;
import com.mibelix.input.R;

public final class VipCenterBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView agreeIv;

    @androidx.annotation.NonNull
    public final TextView couponPriceTv;

    @androidx.annotation.NonNull
    public final GridViewForScrollView equityGv;

    @androidx.annotation.NonNull
    public final TextView equityTv;

    @androidx.annotation.NonNull
    public final LinearLayout getCouponLl;

    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final TextView membershipAgreementTv;

    @androidx.annotation.NonNull
    public final GradientView payGv;

    @androidx.annotation.NonNull
    public final TextView tipTv;

    @androidx.annotation.NonNull
    public final GridViewForScrollView vipGv;

    @androidx.annotation.NonNull
    public final TextView vipTimeTv;

    @androidx.annotation.NonNull
    public final TextView vipTv;

    /**
     * Parameter order follows the lookup order in bind, not the field order above. Callers must
     * pass views in that sequence; swapping two same-typed arguments, such as two TextViews, would
     * still compile but wire the wrong views.
     */
    private VipCenterBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView equityTv,
            @androidx.annotation.NonNull LinearLayout linearLayout,
            @androidx.annotation.NonNull ImageView agreeIv,
            @androidx.annotation.NonNull TextView couponPriceTv,
            @androidx.annotation.NonNull GridViewForScrollView equityGv,
            @androidx.annotation.NonNull LinearLayout getCouponLl,
            @androidx.annotation.NonNull TextView tipTv,
            @androidx.annotation.NonNull GridViewForScrollView vipGv,
            @androidx.annotation.NonNull TextView vipTimeTv,
            @androidx.annotation.NonNull TextView vipTv,
            @androidx.annotation.NonNull TextView membershipAgreementTv,
            @androidx.annotation.NonNull GradientView payGv) {
        // Each parameter goes to the field of the same name, so reordering these assignments
        // changes nothing.
        this.root = rootView;
        this.agreeIv = agreeIv;
        this.couponPriceTv = couponPriceTv;
        this.equityGv = equityGv;
        this.equityTv = equityTv;
        this.getCouponLl = getCouponLl;
        this.linearLayout = linearLayout;
        this.membershipAgreementTv = membershipAgreementTv;
        this.payGv = payGv;
        this.tipTv = tipTv;
        this.vipGv = vipGv;
        this.vipTimeTv = vipTimeTv;
        this.vipTv = vipTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static VipCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VipCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for layout params but not attached, so attaching
        // happens only under the check below.
        View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VipCenterBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Twelve lookups run in sequence, each setting id first. E.g. if equity_tv and
        // linearLayout are found but m_agree_iv is not, id is left at R.id.m_agree_iv, the break
        // skips the remaining nine lookups, and the exception names that id.
        missingId: {
            id = R.id.equity_tv;
            TextView equityTv = ViewBindings.findChildViewById(rootView, id);
            if (equityTv == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.m_agree_iv;
            ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
            if (agreeIv == null) {
                break missingId;
            }

            id = R.id.m_coupon_price_tv;
            TextView couponPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (couponPriceTv == null) {
                break missingId;
            }

            id = R.id.m_equity_gv;
            // findChildViewById is generic, so a view of another type with this id fails with
            // ClassCastException on assignment instead of reaching the missing-id path.
            GridViewForScrollView equityGv = ViewBindings.findChildViewById(rootView, id);
            if (equityGv == null) {
                break missingId;
            }

            id = R.id.m_get_coupon_ll;
            LinearLayout getCouponLl = ViewBindings.findChildViewById(rootView, id);
            if (getCouponLl == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.m_vip_gv;
            GridViewForScrollView vipGv = ViewBindings.findChildViewById(rootView, id);
            if (vipGv == null) {
                break missingId;
            }

            id = R.id.m_vip_time_tv;
            TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (vipTimeTv == null) {
                break missingId;
            }

            id = R.id.m_vip_tv;
            TextView vipTv = ViewBindings.findChildViewById(rootView, id);
            if (vipTv == null) {
                break missingId;
            }

            id = R.id.membership_agreement_tv;
            TextView membershipAgreementTv = ViewBindings.findChildViewById(rootView, id);
            if (membershipAgreementTv == null) {
                break missingId;
            }

            id = R.id.pay_gv;
            GradientView payGv = ViewBindings.findChildViewById(rootView, id);
            if (payGv == null) {
                break missingId;
            }

            // Arguments are listed in lookup order to match the constructor. The root cast throws
            // ClassCastException unless it is a ConstraintLayout.
            return new VipCenterBinding((ConstraintLayout) rootView, equityTv, linearLayout, agreeIv,
                    couponPriceTv, equityGv, getCouponLl, tipTv, vipGv, vipTimeTv, vipTv,
                    membershipAgreementTv, payGv);
        }
        // getResourceName gives the package:type/entry form of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
