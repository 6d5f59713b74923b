/*
 * Binds the views of fragment_speech_generator_tab. inflate creates the tree, attaches it only
 * when asked, and passes it to bind. bind finds six required children by id, among them a
 * MagicIndicator and a ViewPager. It keeps them with the root ConstraintLayout in final public
 * fields. The first id that cannot be found ends binding with a NullPointerException naming it, so
 * callers get either a full holder or an exception.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.mibelix.input.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeechGeneratorTabBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Bound from R.id.bg_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView bgImage;

    /**
     * Bound from R.id.m_back_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView backImage;

    /**
     * Bound from R.id.magic_indicator.
     */
    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Bound from R.id.picture_recognition_tv.
     */
    @androidx.annotation.NonNull
    public final TextView pictureRecognitionTv;

    /**
     * Bound from R.id.title_iv.
     */
    @androidx.annotation.NonNull
    public final ImageView titleImage;

    /**
     * Bound from R.id.viewPager.
     */
    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    private SpeechGeneratorTabBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull ImageView bgImage, @androidx.annotation.NonNull ImageView backImage, @androidx.annotation.NonNull MagicIndicator magicIndicator, @androidx.annotation.NonNull TextView pictureRecognitionTv, @androidx.annotation.NonNull ImageView titleImage, @androidx.annotation.NonNull ViewPager viewPager) {
        this.root = root;
        this.bgImage = bgImage;
        this.backImage = backImage;
        this.magicIndicator = magicIndicator;
        this.pictureRecognitionTv = pictureRecognitionTv;
        this.titleImage = titleImage;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SpeechGeneratorTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attaching; the returned root must be placed by the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpeechGeneratorTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. addView below
        // attaches the view when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_speech_generator_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SpeechGeneratorTabBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Checks run bg_iv, m_back_iv, magic_indicator, picture_recognition_tv, title_iv,
        // viewPager. If magic_indicator and viewPager are both missing, id stops at
        // magic_indicator and that is the one reported.
        missingId: {
            id = R.id.bg_iv;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.m_back_iv;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.picture_recognition_tv;
            TextView pictureRecognitionTv = ViewBindings.findChildViewById(rootView, id);
            if (pictureRecognitionTv == null) {
                break missingId;
            }

            id = R.id.title_iv;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView must be the ConstraintLayout root, or the cast throws ClassCastException.
            // The three ImageView arguments share a type, so their order here must match the
            // constructor.
            return new SpeechGeneratorTabBinding((ConstraintLayout) rootView, bgImage, backImage,
                    magicIndicator, pictureRecognitionTv, titleImage, viewPager);
        }
        // getResourceName gives the package:type/entry name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
