/*
 * Wraps the payment result layout as a ViewBinding with two text views on a LinearLayout root.
 * bind resolves them from wxpay_result_ok and wxpay_result_title and exposes them as resultOk and
 * resultTitle. inflate follows the same sequence as the other bindings: it inflates without
 * attaching, optionally adds the root to the parent, then calls bind, which throws naming the
 * first missing id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

/**
 * 支付结果
 */
public final class WxpayResultBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView resultOk;

    @androidx.annotation.NonNull
    public final TextView resultTitle;

    /**
     * The parameter names keep the wxpay prefix of the ids, while the fields drop it.
     * wxpayResultOk goes to resultOk and wxpayResultTitle to resultTitle.
     */
    private WxpayResultBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView wxpayResultOk,
            @androidx.annotation.NonNull TextView wxpayResultTitle) {
        this.root = rootView;
        this.resultOk = wxpayResultOk;
        this.resultTitle = wxpayResultTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static WxpayResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WxpayResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the check below.
        View root = inflater.inflate(R.layout.activity_wxpay_result, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WxpayResultBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // The ok view is looked up before the title, so if both are missing the message names
        // wxpay_result_ok.
        missingId: {
            id = R.id.wxpay_result_ok;
            TextView wxpayResultOk = ViewBindings.findChildViewById(rootView, id);
            if (wxpayResultOk == null) {
                break missingId;
            }

            id = R.id.wxpay_result_title;
            TextView wxpayResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (wxpayResultTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a LinearLayout.
            return new WxpayResultBinding((LinearLayout) rootView, wxpayResultOk,
                    wxpayResultTitle);
        }
        // Reached only through a break, with id holding the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
