/*
 * Builds a holder for the my-characters fragment layout: a ConstraintLayout root with a
 * RecyclerView and a tip TextView. inflate creates the tree and passes its root to bind. bind
 * checks both children by id before building the holder, whose fields never change afterwards.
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

public final class MyCharactersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView charactersList;

  @NonNull
  public final TextView tipText;

  private MyCharactersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView charactersList, @NonNull TextView tipText) {
    this.root = rootView;
    this.charactersList = charactersList;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyCharactersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCharactersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent. The optional addView
    // below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_characters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCharactersFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.my_characters_rv;
      RecyclerView charactersList = ViewBindings.findChildViewById(rootView, id);
      if (charactersList == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new MyCharactersFragmentBinding((ConstraintLayout) rootView, charactersList, tipText);
    }
    // If my_characters_rv is present but tip_tv is missing, id is R.id.tip_tv here and the message
    // names that resource. When the list itself is missing, tip_tv is never checked, so only the
    // first absence is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
