/*
 * Inflates or wraps the fragment_mine layout. Its ScrollView root holds a CircleImageView, a
 * ListViewForScrollView, a FrameLayout, a LinearLayout and five TextViews. bind looks up nine ids
 * one after another, each nested inside the previous success, and builds the holder only when all
 * are present. The first absent id in that order stops the walk and is reported in a
 * NullPointerException, so later ids are never examined.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.baseutils.widget.CircleImageView;
import com.mibelix.baseutils.widget.ListViewForScrollView;
import com.mibelix.input.R;

public final class MineFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView banIv;

    @NonNull
    public final FrameLayout chargeFl;

    @NonNull
    public final CircleImageView headIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ListViewForScrollView typeLv;

    @NonNull
    public final LinearLayout userinfoLl;

    @NonNull
    public final TextView userinfoTv;

    @NonNull
    public final TextView viptimeTv;

    /**
     * Unlike the other fields, its id has no m_ prefix: it comes from refresh_vip_tv and is the
     * last id checked.
     */
    @NonNull
    public final TextView refreshVipTv;

    /**
     * Parameter order must match the call in bind. The last four are all TextViews, so swapping
     * two of them would compile but wire the wrong views.
     */
    private MineFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView mBanIv,
                                @NonNull FrameLayout mChargeFl, @NonNull CircleImageView mHeadIv,
                                @NonNull TextView mNameTv, @NonNull ListViewForScrollView mTypeLv,
                                @NonNull LinearLayout mUserinfoLl, @NonNull TextView mUserinfoTv,
                                @NonNull TextView mViptimeTv,@NonNull TextView refreshVipTv) {
        this.rootView = rootView;
        this.banIv = mBanIv;
        this.chargeFl = mChargeFl;
        this.headIv = mHeadIv;
        this.nameTv = mNameTv;
        this.typeLv = mTypeLv;
        this.userinfoLl = mUserinfoLl;
        this.userinfoTv = mUserinfoTv;
        this.viptimeTv = mViptimeTv;
        this.refreshVipTv = refreshVipTv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attaching is done separately, so the value passed to bind is always the ScrollView
        // itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            // Lookup order is m_ban_iv, m_charge_fl, m_head_iv, m_name_tv, m_type_lv,
            // m_userinfo_ll, m_userinfo_tv, m_viptime_tv, refresh_vip_tv. If m_head_iv and
            // m_viptime_tv are both absent, id still holds m_head_iv when the walk stops, so only
            // that one is reported.
            id = R.id.m_ban_iv;
            TextView banIv = ViewBindings.findChildViewById(rootView, id);
            if (banIv != null) {
                id = R.id.m_charge_fl;
                FrameLayout chargeFl = ViewBindings.findChildViewById(rootView, id);
                if (chargeFl != null) {
                    id = R.id.m_head_iv;
                    CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
                    if (headIv != null) {
                        id = R.id.m_name_tv;
                        TextView nameTv = ViewBindings.findChildViewById(rootView, id);
                        if (nameTv != null) {
                            id = R.id.m_type_lv;
                            // findChildViewById is generic over the expected type. A view with
                            // this id but of another class fails with ClassCastException at this
                            // assignment rather than giving the missing-view message.
                            ListViewForScrollView typeLv = ViewBindings.findChildViewById(rootView, id);
                            if (typeLv != null) {
                                id = R.id.m_userinfo_ll;
                                LinearLayout userinfoLl = ViewBindings.findChildViewById(rootView, id);
                                if (userinfoLl != null) {
                                    id = R.id.m_userinfo_tv;
                                    TextView userinfoTv = ViewBindings.findChildViewById(rootView, id);
                                    if (userinfoTv != null) {
                                        id = R.id.m_viptime_tv;
                                        TextView viptimeTv = ViewBindings.findChildViewById(rootView, id);
                                        if (viptimeTv != null) {
                                            id = R.id.refresh_vip_tv;
                                            TextView refreshVipTv = ViewBindings.findChildViewById(rootView, id);
                                            if (refreshVipTv != null) {
                                                // The ScrollView cast happens only here, after all
                                                // nine views were found, so a wrong root type shows
                                                // up only once every id resolves.
                                                return new MineFragmentBinding((ScrollView) rootView, banIv,
                                                        chargeFl, headIv, nameTv, typeLv, userinfoLl, userinfoTv,  viptimeTv,refreshVipTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the resource name of whichever id was last assigned before the
        // walk stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
