/*
 * Binds the activity_prelogin layout, which has a LinearLayout root, to six required child views:
 * an exit button, a choice image, privacy and user-statement texts and two sign-in buttons.
 * inflate creates the tree and calls bind. bind looks the children up in a fixed order and builds
 * the binding only when all six exist; otherwise it throws with the name of the first ID not
 * found.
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

public final class PreloginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exitButton;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout signOtherButton;

  @NonNull
  public final LinearLayout signWeixinButton;

  @NonNull
  public final TextView userStatementText;

  /**
   * The exitBtn, signOtherBtn and signWeixinBtn views are LinearLayouts, stored as exitButton,
   * signOtherButton and signWeixinButton, and mChoiceIv is stored as choiceImage.
   */
  private PreloginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exitBtn, @NonNull ImageView mChoiceIv, @NonNull TextView privacy,
      @NonNull LinearLayout signOtherBtn, @NonNull LinearLayout signWeixinBtn,
      @NonNull TextView userStatement) {
    this.rootView = rootView;
    this.exitButton = exitBtn;
    this.choiceImage = mChoiceIv;
    this.privacyText = privacy;
    this.signOtherButton = signOtherBtn;
    this.signWeixinButton = signWeixinBtn;
    this.userStatementText = userStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreloginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind receives the inflated layout root
    // itself; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreloginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exitBtn;
      LinearLayout exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      // m_choice_iv, privacy and user_statement are also looked up by the login binding, but here
      // they are resolved beneath this layout's own root.
      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.sign_other_btn;
      LinearLayout signOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOtherBtn == null) {
        break missingId;
      }

      id = R.id.sign_weixin_btn;
      LinearLayout signWeixinBtn = ViewBindings.findChildViewById(rootView, id);
      if (signWeixinBtn == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      return new PreloginActivityBinding((LinearLayout) rootView, exitBtn, mChoiceIv, privacy,
          signOtherBtn, signWeixinBtn, userStatement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, only sign_weixin_btn is absent, the four earlier lookups succeed, id holds
    // R.id.sign_weixin_btn, and the exception names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
