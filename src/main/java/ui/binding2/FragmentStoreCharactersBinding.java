/*
 * Gives typed access to the character store fragment layout, a ConstraintLayout whose only bound
 * child is a RecyclerView. inflate creates the view and hands it to bind, which checks for that
 * list and builds the binding around it. Callers attach adapters and layout managers through
 * storeCharactersRv.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class FragmentStoreCharactersBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * 角色商店列表
   */
  @androidx.annotation.NonNull
  public final RecyclerView storeCharactersRv;

  /**
   * Private, so the list reference always comes from a successful lookup in bind.
   */
  private FragmentStoreCharactersBinding(
      @androidx.annotation.NonNull
      ConstraintLayout rootView,
      @androidx.annotation.NonNull
      RecyclerView storeCharactersRv) {
    this.rootView = rootView;
    this.storeCharactersRv = storeCharactersRv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentStoreCharactersBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentStoreCharactersBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned root is the fragment layout; a parent supplies only layout
    // params unless attachToParent adds it.
    View root = inflater.inflate(R.layout.fragment_store_characters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentStoreCharactersBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, any failure of this block reports store_characters_rv.
      id = R.id.store_characters_rv;
      RecyclerView storeCharactersRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (storeCharactersRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentStoreCharactersBinding((ConstraintLayout) rootView, storeCharactersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
