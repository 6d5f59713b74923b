/*
 * Binds the adapter_talk_record layout to typed fields for its LinearLayout root and three
 * children: a LinearLayout, a SlideRecyclerView and a TextView. inflate creates the tree and
 * passes it to bind, which also accepts a view inflated elsewhere. bind looks up each child in
 * order and throws NullPointerException naming the first one missing, so a returned binding has
 * every field set.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.input.R;
import com.mibelix.input.widget.SlideRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TalkRecordItemBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot returns that type and bind casts rootView to it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout talkRecordLl;

    @NonNull
    public final SlideRecyclerView talkRecordSv;

    @NonNull
    public final TextView talkTitleTv;

    private TalkRecordItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mTalkRecordLl,
            @NonNull SlideRecyclerView mTalkRecordSv, @NonNull TextView mTalkTitleTv) {
        this.root = rootView;
        this.talkRecordLl = mTalkRecordLl;
        this.talkRecordSv = mTalkRecordSv;
        this.talkTitleTv = mTalkTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TalkRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TalkRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the item root that bind needs; parent only
        // supplies layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_talk_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TalkRecordItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        missingId: {
            // A null from any lookup ends the block with id naming that view; with
            // m_talk_record_sv and m_talk_title_tv both absent, the error names m_talk_record_sv.
            id = R.id.m_talk_record_ll;
            LinearLayout talkRecordLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (talkRecordLl == null) {
                break missingId;
            }

            id = R.id.m_talk_record_sv;
            SlideRecyclerView talkRecordSv = (SlideRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (talkRecordSv == null) {
                break missingId;
            }

            id = R.id.m_talk_title_tv;
            TextView talkTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (talkTitleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
            // is thrown after all three lookups succeed.
            return new TalkRecordItemBinding((LinearLayout) rootView, talkRecordLl, talkRecordSv,
                    talkTitleTv);
        }
        // Converts the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
