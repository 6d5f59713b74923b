/*
 * Inflates or wraps the activity_guide_keyboard layout. Its ConstraintLayout root holds an
 * included common title, a RecyclerView and two TextViews. bind checks the ids in order and hands
 * the included title to CommonTitleBinding.bind, so the returned holder nests that binding in
 * includeTitle. A missing view, here or inside the include, ends in a NullPointerException naming
 * the id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class GuideKeyboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the include; its own fields reach the back image, title text and
     * right-hand text inside the included layout.
     */
    @NonNull
    public final CommonTitleBinding includeTitle;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView submitTv;

    /**
     * Looked up by title_tv, a different id from the m_title_tv held inside includeTitle.
     */
    @NonNull
    public final TextView titleTv;

    private GuideKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBinding includeTitle,
                                 @NonNull RecyclerView recyclerview, @NonNull TextView submitTv,
                                 @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.recyclerview = recyclerview;
        this.submitTv = submitTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideKeyboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // This runs before the later ids are checked. If the included title lacks one of
                // its views, the exception names that inner id, even when recyclerview or
                // submit_tv are also missing. The include's root must be a LinearLayout.
                CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);
                id = R.id.recyclerview;
                RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                if (recyclerview != null) {
                    id = R.id.submit_tv;
                    TextView submitTv = ViewBindings.findChildViewById(rootView, id);
                    if (submitTv != null) {
                        id = R.id.title_tv;
                        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
                        if (titleTv != null) {
                            // Reached only when all four lookups succeeded; the root cast needs a
                            // ConstraintLayout.
                            return new GuideKeyboardBinding((ConstraintLayout) rootView, binding_includeTitle,
                                    recyclerview, submitTv, titleTv);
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
