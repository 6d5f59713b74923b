/*
 * Gives typed access to the views of the R.layout.love_keyboard layout in the same way as the
 * invoice binding: the inflate methods inflate without attaching and end in bind, and bind looks
 * up children by id in a fixed order, throwing a NullPointerException that names the first missing
 * one. Eighteen child lookups must all succeed before the private constructor runs. One field,
 * bgLayout, is not looked up at all but is the root view itself, so getRoot and bgLayout always
 * return the same LinearLayout.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

/**
 * The constructor is private and every field is final, so instances come only from bind and keep
 * the view tree they were built from.
 */
public final class LoveKeyboardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is taken from the root directly because findChildViewById matches
   * only descendants, never the root.
   */
  @androidx.annotation.NonNull
  public final LinearLayout bgLayout;

  @androidx.annotation.NonNull
  public final ImageView btnClose;

  @androidx.annotation.NonNull
  public final ImageView btnGoSettings;

  @androidx.annotation.NonNull
  public final ImageView btnSelectKeyboard;

  @androidx.annotation.NonNull
  public final ImageView btnSelectStage;

  @androidx.annotation.NonNull
  public final LinearLayout keyboardLayout;

  @androidx.annotation.NonNull
  public final LinearLayout clearLayout;

  @androidx.annotation.NonNull
  public final LinearLayout deleteLayout;

  @androidx.annotation.NonNull
  public final LinearLayout pasteLayout;

  /**
   * Filled from R.id.m_paste_ll2, a separate id from pasteLayout's R.id.m_paste_ll, so the layout
   * must contain both.
   */
  @androidx.annotation.NonNull
  public final LinearLayout pasteLayout2;

  @androidx.annotation.NonNull
  public final TextView pasteText;

  @androidx.annotation.NonNull
  public final LinearLayout returnLayout;

  /**
   * Each of the four RecyclerView fields must be an androidx RecyclerView or a subclass in the
   * layout, or its cast in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final LinearLayout stageLayout;

  @androidx.annotation.NonNull
  public final RecyclerView stageRecycler;

  @androidx.annotation.NonNull
  public final LinearLayout tabHelpLayout;

  @androidx.annotation.NonNull
  public final LinearLayout tabHelpStartLayout;

  @androidx.annotation.NonNull
  public final RecyclerView tabHelpStartRecycler;

  @androidx.annotation.NonNull
  public final RecyclerView typeRecycler;

  /**
   * bind passes the same reference as rootView and bgLayout; they are stored without being
   * compared.
   */
  private LoveKeyboardBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout bgLayout, @androidx.annotation.NonNull ImageView btnClose,
      @androidx.annotation.NonNull ImageView btnGoSettings,
      @androidx.annotation.NonNull ImageView btnSelectKeyboard,
      @androidx.annotation.NonNull ImageView btnSelectStage,
      @androidx.annotation.NonNull LinearLayout keyboardLayout,
      @androidx.annotation.NonNull LinearLayout clearLayout,
      @androidx.annotation.NonNull LinearLayout deleteLayout,
      @androidx.annotation.NonNull LinearLayout pasteLayout,
      @androidx.annotation.NonNull LinearLayout pasteLayout2, @androidx.annotation.NonNull TextView pasteText,
      @androidx.annotation.NonNull LinearLayout returnLayout,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull LinearLayout stageLayout,
      @androidx.annotation.NonNull RecyclerView stageRecycler,
      @androidx.annotation.NonNull LinearLayout tabHelpLayout,
      @androidx.annotation.NonNull LinearLayout tabHelpStartLayout,
      @androidx.annotation.NonNull RecyclerView tabHelpStartRecycler,
      @androidx.annotation.NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.btnClose = btnClose;
    this.btnGoSettings = btnGoSettings;
    this.btnSelectKeyboard = btnSelectKeyboard;
    this.btnSelectStage = btnSelectStage;
    this.keyboardLayout = keyboardLayout;
    this.clearLayout = clearLayout;
    this.deleteLayout = deleteLayout;
    this.pasteLayout = pasteLayout;
    this.pasteLayout2 = pasteLayout2;
    this.pasteText = pasteText;
    this.returnLayout = returnLayout;
    this.recyclerView = recyclerView;
    this.stageLayout = stageLayout;
    this.stageRecycler = stageRecycler;
    this.tabHelpLayout = tabHelpLayout;
    this.tabHelpStartLayout = tabHelpStartLayout;
    this.tabHelpStartRecycler = tabHelpStartRecycler;
    this.typeRecycler = typeRecycler;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, which is also bgLayout.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LoveKeyboardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; a non-null parent
   * with false still supplies layout params for the root.
   */
  @androidx.annotation.NonNull
  public static LoveKeyboardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root rather than parent, which bind needs as
    // its search root.
    View root = inflater.inflate(R.layout.love_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the eighteen ids, not only one from inflate.
   */
  @androidx.annotation.NonNull
  public static LoveKeyboardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // Left by return with a full binding, or by break at the first null lookup with id holding the
    // failed view's id. For example, if m_paste_tv is missing, nine lookups have succeeded and the
    // eight after it are skipped.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException at once, before missing children are checked; in the invoice binding
      // the root cast comes last.
      LinearLayout bgLayout = (LinearLayout) rootView;

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go_settings;
      ImageView btnGoSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGoSettings == null) {
        break missingId;
      }

      id = R.id.btn_select_keyboard;
      ImageView btnSelectKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_select_stage;
      ImageView btnSelectStage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStage == null) {
        break missingId;
      }

      id = R.id.keyboard_ll;
      LinearLayout keyboardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout clearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      // The id is spelled with uppercase LL and has to match the layout's id exactly, since R
      // field names are case-sensitive.
      id = R.id.m_delete_LL;
      LinearLayout deleteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.m_paste_ll;
      LinearLayout pasteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pasteLayout == null) {
        break missingId;
      }

      id = R.id.m_paste_ll2;
      LinearLayout pasteLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pasteLayout2 == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView pasteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pasteText == null) {
        break missingId;
      }

      id = R.id.m_return_ll;
      LinearLayout returnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stage_ll;
      LinearLayout stageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stageLayout == null) {
        break missingId;
      }

      id = R.id.stage_rv;
      RecyclerView stageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stageRecycler == null) {
        break missingId;
      }

      id = R.id.tab_help_ll;
      LinearLayout tabHelpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabHelpLayout == null) {
        break missingId;
      }

      id = R.id.tab_help_start_ll;
      LinearLayout tabHelpStartLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabHelpStartLayout == null) {
        break missingId;
      }

      id = R.id.tab_help_start_rv;
      RecyclerView tabHelpStartRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabHelpStartRecycler == null) {
        break missingId;
      }

      id = R.id.type_rv;
      RecyclerView typeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bgLayout; this second cast cannot fail
      // because the one before the lookups already succeeded.
      return new LoveKeyboardBinding((LinearLayout) rootView, bgLayout, btnClose, btnGoSettings,
          btnSelectKeyboard, btnSelectStage, keyboardLayout, clearLayout, deleteLayout,
          pasteLayout, pasteLayout2, pasteText, returnLayout, recyclerView, stageLayout,
          stageRecycler, tabHelpLayout, tabHelpStartLayout, tabHelpStartRecycler, typeRecycler);
    }
    // getResourceName gives the package:type/entry form, which names exactly which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller therefore gets either a complete binding or an exception, never a partly filled
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
