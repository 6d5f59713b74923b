/*
 * Binds the activity_speech_generator2 screen layout, exposing its ConstraintLayout root and
 * eleven public fields: text, image, edit and scroll views, three lists, a bottom container and a
 * nested binding for an included title. inflate creates the tree and hands it to bind, which also
 * accepts a view inflated elsewhere. bind resolves the views in a fixed order and throws
 * NullPointerException naming the first missing id. The included title is resolved by
 * CommonTitleBinding.bind, so a failure inside it surfaces from that call instead of from this
 * method's own message.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.mibelix.input.widget.SlideRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeechGeneratorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView applyTv;

    @NonNull
    public final ConstraintLayout bottomCl;

    @NonNull
    public final ImageView bottomIv;

    @NonNull
    public final SlideRecyclerView chatRv;

    @NonNull
    public final EditText customEt;

    @NonNull
    public final TextView freeTimesTv;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * A nested binding object, not a View; its root is the view found under include_title, and its
     * own fields give access to the title's children.
     */
    @NonNull
    public final CommonTitleBinding includeTitle;

    @NonNull
    public final ImageView mSendIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView tabRv;

    private SpeechGeneratorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyTv,
            @NonNull ConstraintLayout bottomCl, @NonNull ImageView bottomIv,
            @NonNull SlideRecyclerView chatRv, @NonNull EditText customEt,
            @NonNull TextView freeTimesTv, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull CommonTitleBinding includeTitle, @NonNull ImageView mSendIv,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView tabRv) {
        this.root = rootView;
        this.applyTv = applyTv;
        this.bottomCl = bottomCl;
        this.bottomIv = bottomIv;
        this.chatRv = chatRv;
        this.customEt = customEt;
        this.freeTimesTv = freeTimesTv;
        this.horizontalScrollView = horizontalScrollView;
        this.includeTitle = includeTitle;
        this.mSendIv = mSendIv;
        this.recyclerView = recyclerView;
        this.tabRv = tabRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpeechGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeechGeneratorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the view is attached manually below so bind receives
        // the inflated root and not the parent an attaching inflate would return. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_speech_generator2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeechGeneratorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first null with id still set to
            // that view, so if apply_tv and tab_rv are both missing, only apply_tv is named.
            id = R.id.apply_tv;
            TextView applyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.bottomCl;
            // Each cast assumes the layout declares that widget type under this id; a different
            // type throws ClassCastException instead of the missing-view error.
            ConstraintLayout bottomCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomCl == null) {
                break missingId;
            }

            id = R.id.bottom_iv;
            ImageView bottomIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomIv == null) {
                break missingId;
            }

            id = R.id.chat_rv;
            SlideRecyclerView chatRv = (SlideRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (chatRv == null) {
                break missingId;
            }

            id = R.id.customEt;
            EditText customEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (customEt == null) {
                break missingId;
            }

            id = R.id.free_times_tv;
            TextView freeTimesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freeTimesTv == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView =
                    (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.include_title;
            // The include is first found as a plain View so that its absence is reported under
            // include_title; only a found view is handed to the nested binding.
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // CommonTitleBinding.bind runs its own lookups inside the include, so a view missing
            // there is reported by that binding rather than this one.
            CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

            id = R.id.mSendIv;
            ImageView mSendIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mSendIv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tab_rv;
            RecyclerView tabRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tabRv == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order, which the compiler
            // checks only by type; swapping the two RecyclerView arguments, or the TextViews,
            // would compile and mislabel fields.
            return new SpeechGeneratorBinding((ConstraintLayout) rootView, applyTv, bottomCl,
                    bottomIv, chatRv, customEt, freeTimesTv, horizontalScrollView,
                    binding_includeTitle, mSendIv, recyclerView, tabRv);
        }
        // Reached only by a break; getResourceName turns the numeric id of the failed lookup into
        // its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
