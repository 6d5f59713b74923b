/*
 * Gives typed access to the character indicator layout, a LinearLayout with an image and a text.
 * The inflate overloads create the view and pass it to bind, which looks up both children in order
 * and stores them for callers. If either is absent, bind throws a NullPointerException naming the
 * first missing id instead of returning a partly filled binding.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class CharactersIndicatorBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.characters_indicator_ima and required, like the text field below.
   */
  @androidx.annotation.NonNull
  public final ImageView charactersIndicatorIma;

  /**
   * 角色指示Text
   */
  @androidx.annotation.NonNull
  public final TextView charactersIndicatorText;

  private CharactersIndicatorBinding(
      @androidx.annotation.NonNull
      LinearLayout rootView,
      @androidx.annotation.NonNull
      ImageView charactersIndicatorIma,
      @androidx.annotation.NonNull
      TextView charactersIndicatorText) {
    this.rootView = rootView;
    this.charactersIndicatorIma = charactersIndicatorIma;
    this.charactersIndicatorText = charactersIndicatorText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CharactersIndicatorBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CharactersIndicatorBinding inflate(
      @androidx.annotation.NonNull
      LayoutInflater inflater,
      @androidx.annotation.Nullable
      ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the result is the indicator root itself; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_characters_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CharactersIndicatorBinding bind(
      @androidx.annotation.NonNull
      View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If characters_indicator_ima is found but characters_indicator_text is not, id is
    // R.id.characters_indicator_text when the block is left, and that name goes into the
    // exception.
    missingId: {
      id = R.id.characters_indicator_ima;
      ImageView charactersIndicatorIma = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (charactersIndicatorIma == null) {
        break missingId;
      }

      id = R.id.characters_indicator_text;
      TextView charactersIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (charactersIndicatorText == null) {
        break missingId;
      }

      // Both children were found by now; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new CharactersIndicatorBinding((LinearLayout) rootView, charactersIndicatorIma,
          charactersIndicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
