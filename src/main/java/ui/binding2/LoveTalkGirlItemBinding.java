/*
 * Binds the item_love_talk_girl layout into an object exposing a text view, a head image and a
 * copy image as public fields. Both inflate overloads create the tree and pass its root to bind.
 * bind finds the three children by id in the order content, head, copy and stops at the first one
 * missing. The binding keeps no state beyond these references.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoveTalkGirlItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Taken from content_tv; the constructor parameters keep the id-style names, while the fields
     * drop the Tv and Iv suffixes.
     */
    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView head;

    @NonNull
    public final ImageView talkCopy;

    private LoveTalkGirlItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
                                    @NonNull ImageView headIv, @NonNull ImageView talkCopyIv) {
        this.root = rootView;
        this.content = contentTv;
        this.head = headIv;
        this.talkCopy = talkCopyIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoveTalkGirlItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoveTalkGirlItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; with attachToParent true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_love_talk_girl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoveTalkGirlItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId:
        {
            // If both content_tv and talk_copy_iv are absent, the break happens at this first
            // step, so only content_tv appears in the message.
            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.head_iv;
            ImageView headIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.talk_copy_iv;
            ImageView talkCopyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (talkCopyIv == null) {
                break missingId;
            }

            return new LoveTalkGirlItemBinding((LinearLayout) rootView, contentTv, headIv, talkCopyIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
