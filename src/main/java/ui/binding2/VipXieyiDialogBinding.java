/*
 * Inflates or wraps the dialog_vip_xieyi layout, a RelativeLayout root with a cancel image, a
 * GradientView held as sureTv, and a TextView. bind resolves m_cancle_iv, m_sure_tv and m_xieyi_tv
 * in that order. It throws a NullPointerException naming the first one that is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;

public final class VipXieyiDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancelIv;

    /**
     * Typed as GradientView, although StatementActivityBinding binds the same m_sure_tv id as a
     * TextView; each binding casts to the type its own layout uses.
     */
    @NonNull
    public final GradientView sureTv;

    @NonNull
    public final TextView xieyiTv;

    private VipXieyiDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCancleIv,
                                  @NonNull GradientView mSureTv, @NonNull TextView mXieyiTv) {
        this.rootView = rootView;
        this.cancelIv = mCancleIv;
        this.sureTv = mSureTv;
        this.xieyiTv = mXieyiTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipXieyiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipXieyiDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated without attaching, so bind always sees the RelativeLayout root; a requested
        // attach is done by hand afterwards.
        View root = inflater.inflate(R.layout.dialog_vip_xieyi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipXieyiDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.m_cancle_iv;
            ImageView cancleIv = ViewBindings.findChildViewById(rootView, id);
            if (cancleIv != null) {
                id = R.id.m_sure_tv;
                // If the view with this id is not a GradientView, the generic lookup fails here
                // with ClassCastException instead of reaching the missing-view message.
                GradientView sureTv = ViewBindings.findChildViewById(rootView, id);
                if (sureTv != null) {
                    id = R.id.m_xieyi_tv;
                    TextView xieyiTv = ViewBindings.findChildViewById(rootView, id);
                    if (xieyiTv != null) {
                        return new VipXieyiDialogBinding((RelativeLayout) rootView, cancleIv, sureTv,
                                xieyiTv);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
