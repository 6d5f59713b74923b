/*
 * Binds the views of activity_contact_customer_service into one holder. inflate builds the tree
 * with the parent used only for layout params, attaches it if asked, and passes it to bind. bind
 * finds seven required children by id in a fixed order and turns the included title view into a
 * nested CommonTitleBinding. It returns a holder whose public final fields expose the views. A
 * missing child ends binding with a NullPointerException that names its resource id, so no
 * half-built holder escapes.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactCustomerServiceBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Nested binding that CommonTitleBinding.bind builds from the view with id include_title.
     */
    @androidx.annotation.NonNull
    public final CommonTitleBinding includeTitle;

    @androidx.annotation.NonNull
    public final TextView methodTitleTv;

    /**
     * Bound from R.id.qr_cl.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout qrLayout;

    /**
     * Bound from R.id.qr_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView qrImage;

    @androidx.annotation.NonNull
    public final TextView saveTv;

    @androidx.annotation.NonNull
    public final TextView wxTv;

    @androidx.annotation.NonNull
    public final TextView wyTv;

    private ContactCustomerServiceBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull CommonTitleBinding includeTitle,
            @androidx.annotation.NonNull TextView methodTitleTv,
            @androidx.annotation.NonNull ConstraintLayout qrLayout,
            @androidx.annotation.NonNull ImageView qrImage,
            @androidx.annotation.NonNull TextView saveTv,
            @androidx.annotation.NonNull TextView wxTv,
            @androidx.annotation.NonNull TextView wyTv) {
        this.root = root;
        this.includeTitle = includeTitle;
        this.methodTitleTv = methodTitleTv;
        this.qrLayout = qrLayout;
        this.qrImage = qrImage;
        this.saveTv = saveTv;
        this.wxTv = wxTv;
        this.wyTv = wyTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ContactCustomerServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ContactCustomerServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params. Attaching, if
        // asked for, happens below through addView.
        View root = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ContactCustomerServiceBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Checks run include_title, method_title_tv, qr_cl, qr_iv, save_tv, wx_tv, wy_tv. If, say,
        // qr_iv and wy_tv are both missing, id stops at qr_iv and only that one is reported.
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested binding is built before the remaining checks, so it is created even when
            // a later id turns out missing and the whole call throws.
            CommonTitleBinding includeTitle1 = CommonTitleBinding.bind(includeTitle);

            id = R.id.method_title_tv;
            TextView methodTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (methodTitleTv == null) {
                break missingId;
            }

            id = R.id.qr_cl;
            ConstraintLayout qrCl = ViewBindings.findChildViewById(rootView, id);
            if (qrCl == null) {
                break missingId;
            }

            id = R.id.qr_iv;
            ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
            if (qrIv == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveTv = ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            id = R.id.wx_tv;
            TextView wxTv = ViewBindings.findChildViewById(rootView, id);
            if (wxTv == null) {
                break missingId;
            }

            id = R.id.wy_tv;
            TextView wyTv = ViewBindings.findChildViewById(rootView, id);
            if (wyTv == null) {
                break missingId;
            }

            // rootView must be the ConstraintLayout root of this layout, or this cast throws
            // ClassCastException. The arguments are positional and several share a type, so
            // reordering them would still compile but bind the wrong views.
            return new ContactCustomerServiceBinding((ConstraintLayout) rootView, includeTitle1,
                    methodTitleTv, qrCl, qrIv, saveTv, wxTv, wyTv);
        }
        // getResourceName turns the first missing id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
