/*
 * Binds the fragment_home2 layout, a ConstraintLayout root with twenty required descendants:
 * mostly image views, plus two RecyclerView lists and four text views. Either inflate overload
 * turns the layout into a view tree and passes its root to bind. bind searches for each child by
 * id, stops at the first absent one and throws; otherwise it builds one binding that holds every
 * view. The fields are final and assigned once in the constructor, so a binding always reflects
 * the single view tree it was bound from, and a new tree needs a new bind call.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from the id TitleBgIv, whose capital T differs from this field's name; a change to that
   * id has to be made in bind as well.
   */
  @NonNull
  public final ImageView titleBgIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView characterSettingIv;

  /**
   * Only located by this binding; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView chatScriptRv;

  @NonNull
  public final TextView chatScriptTv;

  @NonNull
  public final ImageView emotionalMentorIv;

  @NonNull
  public final RecyclerView loveExampleRv;

  @NonNull
  public final TextView loveExampleTv;

  @NonNull
  public final ImageView loveSkillsIv;

  @NonNull
  public final TextView moreChatScriptTv;

  @NonNull
  public final TextView moreLoveExampleTv;

  @NonNull
  public final ImageView myKeyboardIv;

  @NonNull
  public final ImageView openInputMethod;

  @NonNull
  public final ImageView speechGeneratorIv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ImageView topIvGqs;

  @NonNull
  public final ImageView topIvJp;

  @NonNull
  public final ImageView topIvLajq;

  @NonNull
  public final ImageView topIvYm;

  @NonNull
  public final ImageView vipIv;

  /**
   * Parameters follow the order of the lookups in bind; because several share a type, swapping two
   * ImageView or TextView arguments would still compile but put views in the wrong fields.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView TitleBgIv,
      @NonNull ImageView bgIv, @NonNull ImageView characterSettingIv,
      @NonNull RecyclerView chatScriptRv, @NonNull TextView chatScriptTv,
      @NonNull ImageView emotionalMentorIv, @NonNull RecyclerView loveExampleRv,
      @NonNull TextView loveExampleTv, @NonNull ImageView loveSkillsIv,
      @NonNull TextView moreChatScriptTv, @NonNull TextView moreLoveExampleTv,
      @NonNull ImageView myKeyboardIv, @NonNull ImageView openInputMethod,
      @NonNull ImageView speechGeneratorIv, @NonNull ImageView titleIv, @NonNull ImageView topIvGqs,
      @NonNull ImageView topIvJp, @NonNull ImageView topIvLajq, @NonNull ImageView topIvYm,
      @NonNull ImageView vipIv) {
    this.root = rootView;
    this.titleBgIv = TitleBgIv;
    this.bgIv = bgIv;
    this.characterSettingIv = characterSettingIv;
    this.chatScriptRv = chatScriptRv;
    this.chatScriptTv = chatScriptTv;
    this.emotionalMentorIv = emotionalMentorIv;
    this.loveExampleRv = loveExampleRv;
    this.loveExampleTv = loveExampleTv;
    this.loveSkillsIv = loveSkillsIv;
    this.moreChatScriptTv = moreChatScriptTv;
    this.moreLoveExampleTv = moreLoveExampleTv;
    this.myKeyboardIv = myKeyboardIv;
    this.openInputMethod = openInputMethod;
    this.speechGeneratorIv = speechGeneratorIv;
    this.titleIv = titleIv;
    this.topIvGqs = topIvGqs;
    this.topIvJp = topIvJp;
    this.topIvLajq = topIvLajq;
    this.topIvYm = topIvYm;
    this.vipIv = vipIv;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the binding controls attaching; the parent still
    // supplies layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single error exit: every failed lookup breaks out to the code
    // after it, with id still set to the view that was not found.
    missingId: {
      // If only vipIv is absent, the nineteen earlier searches succeed before the break and the
      // message names vipIv; if two are absent, only the one looked up first is reported.
      id = R.id.TitleBgIv;
      ImageView TitleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (TitleBgIv == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.characterSettingIv;
      ImageView characterSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (characterSettingIv == null) {
        break missingId;
      }

      id = R.id.chatScriptRv;
      RecyclerView chatScriptRv = ViewBindings.findChildViewById(rootView, id);
      if (chatScriptRv == null) {
        break missingId;
      }

      id = R.id.chatScriptTv;
      TextView chatScriptTv = ViewBindings.findChildViewById(rootView, id);
      if (chatScriptTv == null) {
        break missingId;
      }

      id = R.id.emotionalMentorIv;
      ImageView emotionalMentorIv = ViewBindings.findChildViewById(rootView, id);
      if (emotionalMentorIv == null) {
        break missingId;
      }

      id = R.id.loveExampleRv;
      RecyclerView loveExampleRv = ViewBindings.findChildViewById(rootView, id);
      if (loveExampleRv == null) {
        break missingId;
      }

      id = R.id.loveExampleTv;
      TextView loveExampleTv = ViewBindings.findChildViewById(rootView, id);
      if (loveExampleTv == null) {
        break missingId;
      }

      id = R.id.loveSkillsIv;
      ImageView loveSkillsIv = ViewBindings.findChildViewById(rootView, id);
      if (loveSkillsIv == null) {
        break missingId;
      }

      id = R.id.moreChatScriptTv;
      TextView moreChatScriptTv = ViewBindings.findChildViewById(rootView, id);
      if (moreChatScriptTv == null) {
        break missingId;
      }

      id = R.id.moreLoveExampleTv;
      TextView moreLoveExampleTv = ViewBindings.findChildViewById(rootView, id);
      if (moreLoveExampleTv == null) {
        break missingId;
      }

      id = R.id.myKeyboardIv;
      ImageView myKeyboardIv = ViewBindings.findChildViewById(rootView, id);
      if (myKeyboardIv == null) {
        break missingId;
      }

      id = R.id.openInputMethod;
      ImageView openInputMethod = ViewBindings.findChildViewById(rootView, id);
      if (openInputMethod == null) {
        break missingId;
      }

      id = R.id.speechGeneratorIv;
      ImageView speechGeneratorIv = ViewBindings.findChildViewById(rootView, id);
      if (speechGeneratorIv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.topIvGqs;
      ImageView topIvGqs = ViewBindings.findChildViewById(rootView, id);
      if (topIvGqs == null) {
        break missingId;
      }

      id = R.id.topIvJp;
      ImageView topIvJp = ViewBindings.findChildViewById(rootView, id);
      if (topIvJp == null) {
        break missingId;
      }

      id = R.id.topIvLajq;
      ImageView topIvLajq = ViewBindings.findChildViewById(rootView, id);
      if (topIvLajq == null) {
        break missingId;
      }

      id = R.id.topIvYm;
      ImageView topIvYm = ViewBindings.findChildViewById(rootView, id);
      if (topIvYm == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentHome2Binding((ConstraintLayout) rootView, TitleBgIv, bgIv,
          characterSettingIv, chatScriptRv, chatScriptTv, emotionalMentorIv, loveExampleRv,
          loveExampleTv, loveSkillsIv, moreChatScriptTv, moreLoveExampleTv, myKeyboardIv,
          openInputMethod, speechGeneratorIv, titleIv, topIvGqs, topIvJp, topIvLajq, topIvYm,
          vipIv);
    }
    // The error is a NullPointerException carrying the id's full resource name, so a caller
    // catching it sees which view was missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
