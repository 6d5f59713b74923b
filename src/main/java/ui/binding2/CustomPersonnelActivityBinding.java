/*
 * Wraps the views of the activity_custom_personnel layout in one object: three pairs of custom
 * text box and list, a second input box with its container, a counter text view and a nested title
 * binding. Both inflate overloads end in bind, which looks up every required child by id in a
 * fixed order. It either returns a fully filled binding or throws naming the first id it could not
 * find. The object holds only references taken once at bind time.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomPersonnelActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText characterCustomEt;

  @NonNull
  public final RecyclerView characterRv;

  @NonNull
  public final EditText hobbyCustomEt;

  @NonNull
  public final RecyclerView hobbyRv;

  /**
   * Holds the binding built from the included title view rather than the view itself, so that
   * view's own children are reached through it.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final EditText jobCustomEt;

  @NonNull
  public final RecyclerView jobRv;

  @NonNull
  public final TextView sizeTv;

  private CustomPersonnelActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText characterCustomEt, @NonNull RecyclerView characterRv,
      @NonNull EditText hobbyCustomEt, @NonNull RecyclerView hobbyRv,
      @NonNull CommonTitleBinding includeTitle, @NonNull EditText inputEt,
      @NonNull LinearLayout inputLl, @NonNull EditText jobCustomEt,
      @NonNull RecyclerView jobRv, @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.characterCustomEt = characterCustomEt;
    this.characterRv = characterRv;
    this.hobbyCustomEt = hobbyCustomEt;
    this.hobbyRv = hobbyRv;
    this.includeTitle = includeTitle;
    this.inputEt = inputEt;
    this.inputLl = inputLl;
    this.jobCustomEt = jobCustomEt;
    this.jobRv = jobRv;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPersonnelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPersonnelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // while parent still supplies layout params; attaching is done by hand below. When
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_custom_personnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPersonnelActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // Each step writes its id before searching. If both character views are present but
      // hobby_custom_et is absent, the third step breaks and the message names hobby_custom_et.
      id = R.id.character_custom_et;
      EditText characterCustomEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (characterCustomEt == null) {
        break missingId;
      }

      id = R.id.character_rv;
      RecyclerView characterRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (characterRv == null) {
        break missingId;
      }

      id = R.id.hobby_custom_et;
      EditText hobbyCustomEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hobbyCustomEt == null) {
        break missingId;
      }

      id = R.id.hobby_rv;
      RecyclerView hobbyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hobbyRv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Reached only after the include view was found, so the nested bind is never handed null.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.input_et;
      EditText inputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.job_custom_et;
      EditText jobCustomEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jobCustomEt == null) {
        break missingId;
      }

      id = R.id.job_rv;
      RecyclerView jobRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jobRv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException even when all ten children were found.
      return new CustomPersonnelActivityBinding((ConstraintLayout) rootView, characterCustomEt,
          characterRv, hobbyCustomEt, hobbyRv, binding_includeTitle, inputEt, inputLl,
          jobCustomEt, jobRv, sizeTv);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // resource name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
