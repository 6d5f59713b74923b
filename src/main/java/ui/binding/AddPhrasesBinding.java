/*
 * Binds a RelativeLayout-rooted layout that holds an edit field and a tips text into typed fields.
 * Both inflate overloads inflate the layout unattached and pass its root to bind. bind looks up
 * each required child by id and throws, naming the first id it could not find. The root view fills
 * both the root and inputKeyboardAddPhrases fields.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.view.widget.ImeEditText;

public final class AddPhrasesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImeEditText addPhrasesContent;

    @NonNull
    public final RelativeLayout inputKeyboardAddPhrases;

    @NonNull
    public final TextView addPhrasesTips;

    private AddPhrasesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImeEditText etAddPhrasesContent,
            @NonNull RelativeLayout llInputKeyboardAddPhrases, @NonNull TextView tvAddPhrasesTips) {
        this.root = rootView;
        this.addPhrasesContent = etAddPhrasesContent;
        this.inputKeyboardAddPhrases = llInputKeyboardAddPhrases;
        this.addPhrasesTips = tvAddPhrasesTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddPhrasesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPhrasesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false so that bind works on the
        // layout's own root. Attaching is done by hand afterwards, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.skb_add_phrases_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPhrasesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the id that
        // was not found, so the error below names that id.
        missingId: {
            id = R.id.et_add_phrases_content;
            ImeEditText etAddPhrasesContent = ViewBindings.findChildViewById(rootView, id);
            if (etAddPhrasesContent == null) {
                break missingId;
            }

            // No lookup is done here because the root view itself is this field. The cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            RelativeLayout llInputKeyboardAddPhrases = (RelativeLayout) rootView;

            id = R.id.tv_add_phrases_tips;
            TextView tvAddPhrasesTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddPhrasesTips == null) {
                break missingId;
            }

            return new AddPhrasesBinding((RelativeLayout) rootView, etAddPhrasesContent,
                    llInputKeyboardAddPhrases, tvAddPhrasesTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
