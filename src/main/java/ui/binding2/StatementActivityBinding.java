/*
 * Inflates or wraps the activity_statement layout, a LinearLayout root carrying five TextViews:
 * cancel, content, name, sure and xieyi. bind resolves their ids in that order. It either returns
 * the holder or throws a NullPointerException naming the first id it could not find.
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

public final class StatementActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the id m_cancle_tv; the field is spelled differently from the id, so a search
     * for one name misses the other.
     */
    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView sureTv;

    @NonNull
    public final TextView xieyiTv;

    /**
     * The arguments are all TextViews, so only their order ties each field to its view; bind
     * passes them in lookup order.
     */
    private StatementActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancleTv,
                                     @NonNull TextView mContentTv, @NonNull TextView mNameTv, @NonNull TextView mSureTv,
                                     @NonNull TextView mXieyiTv) {
        this.rootView = rootView;
        this.cancelTv = mCancleTv;
        this.contentTv = mContentTv;
        this.nameTv = mNameTv;
        this.sureTv = mSureTv;
        this.xieyiTv = mXieyiTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so its layout
        // width and height attributes are not applied from here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent with false lets the inflater size the root for that parent. The
        // returned value stays the layout root, which bind needs.
        View root = inflater.inflate(R.layout.activity_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.m_cancle_tv;
            TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
            if (cancleTv != null) {
                id = R.id.m_content_tv;
                TextView contentTv = ViewBindings.findChildViewById(rootView, id);
                if (contentTv != null) {
                    // m_name_tv is also an id used by MineFragmentBinding. Lookups search only
                    // under this root, so the two layouts do not interfere.
                    id = R.id.m_name_tv;
                    TextView nameTv = ViewBindings.findChildViewById(rootView, id);
                    if (nameTv != null) {
                        id = R.id.m_sure_tv;
                        TextView sureTv = ViewBindings.findChildViewById(rootView, id);
                        if (sureTv != null) {
                            id = R.id.m_xieyi_tv;
                            TextView xieyiTv = ViewBindings.findChildViewById(rootView, id);
                            if (xieyiTv != null) {
                                return new StatementActivityBinding((LinearLayout) rootView, cancleTv,
                                        contentTv, nameTv, sureTv, xieyiTv);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
