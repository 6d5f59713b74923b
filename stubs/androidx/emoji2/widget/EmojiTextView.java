/* Stand-in for androidx.emoji2.widget.EmojiTextView (the emoji2-views artifact is not served here), built on emoji2-views-helper. */
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * A TextView that draws emoji with EmojiCompat through EmojiTextViewHelper. Until EmojiCompat is
 * configured (normally by its startup initializer) the text is shown as plain TextView text.
 */
public class EmojiTextView extends TextView {
    // No initializer: TextView's constructor calls setFilters/setAllCaps before field
    // initializers would run, and the lazily created helper must survive that.
    private EmojiTextViewHelper helper;

    public EmojiTextView(Context context) {
        super(context);
        getHelper().updateTransformationMethod();
    }

    /**
     * Unlike the androidx class, this stub has no constructor that takes a default style
     * attribute, so only these two forms exist.
     */
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHelper().updateTransformationMethod();
    }

    private EmojiTextViewHelper getHelper() {
        if (helper == null) {
            helper = new EmojiTextViewHelper(this, false);
        }
        return helper;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getHelper().getFilters(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getHelper().setAllCaps(allCaps);
    }
}
