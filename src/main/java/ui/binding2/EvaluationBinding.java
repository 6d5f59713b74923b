/*
 * Wraps the evaluation screen layout as a ViewBinding. inflate builds the view tree from
 * activity_eva and hands it to bind. bind looks up the rating bar, gradient view, input field and
 * limit text by id and keeps them in final fields beside the root. A caller binds once, passes
 * getRoot to the screen, and then reaches the children through the public fields with no further
 * lookups.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mibelix.baseutils.widget.GradientView;
import com.mibelix.input.R;

public final class EvaluationBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final SimpleRatingBar evaStar;

    @androidx.annotation.NonNull
    public final GradientView evaTv;

    @androidx.annotation.NonNull
    public final EditText inputEt;

    @androidx.annotation.NonNull
    public final TextView limitTv;

    /**
     * Private so that instances come only from bind, which has already found every argument before
     * calling it.
     */
    private EvaluationBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull SimpleRatingBar mEvaStar,
            @androidx.annotation.NonNull GradientView mEvaTv,
            @androidx.annotation.NonNull EditText mInputEt,
            @androidx.annotation.NonNull TextView mLimitTv) {
        this.root = rootView;
        this.evaStar = mEvaStar;
        this.evaTv = mEvaTv;
        this.inputEt = mInputEt;
        this.limitTv = mLimitTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static EvaluationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static EvaluationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left false
        // here so that attaching is done below and both cases then share the same bind path.
        View root = inflater.inflate(R.layout.activity_eva, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static EvaluationBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Each lookup sets id before searching, so a break leaves id at the first missing view;
        // e.g. if m_eva_star is found but m_eva_tv is not, the error names m_eva_tv and the last
        // two ids are never checked.
        missingId: {
            id = R.id.m_eva_star;
            SimpleRatingBar mEvaStar = ViewBindings.findChildViewById(rootView, id);
            if (mEvaStar == null) {
                break missingId;
            }

            id = R.id.m_eva_tv;
            GradientView mEvaTv = ViewBindings.findChildViewById(rootView, id);
            if (mEvaTv == null) {
                break missingId;
            }

            id = R.id.m_input_et;
            EditText mInputEt = ViewBindings.findChildViewById(rootView, id);
            if (mInputEt == null) {
                break missingId;
            }

            id = R.id.m_limit_tv;
            TextView mLimitTv = ViewBindings.findChildViewById(rootView, id);
            if (mLimitTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new EvaluationBinding((ConstraintLayout) rootView, mEvaStar, mEvaTv, mInputEt,
                    mLimitTv);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
