/*
 * Inflates or wraps the layout_easy_window layout and keeps a typed reference to its one required
 * ImageView, set_characters. inflate always ends in bind, which either returns the holder or
 * throws a NullPointerException naming the missing id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class EasyWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView setCharacters;

    private EasyWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView setCharacters) {
        this.rootView = rootView;
        this.setCharacters = setCharacters;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EasyWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EasyWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attaching is left to the code below, so bind always gets the inflated layout root even
        // when a parent is given.
        View root = inflater.inflate(R.layout.layout_easy_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EasyWindowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.set_characters;
            ImageView setCharacters = ViewBindings.findChildViewById(rootView, id);
            if (setCharacters != null) {
                // The root is cast only after the image is found; a root that is not a
                // LinearLayout fails here with ClassCastException.
                return new EasyWindowBinding((LinearLayout) rootView, setCharacters);
            }
            break missingId;
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
