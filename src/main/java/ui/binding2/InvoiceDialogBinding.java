/*
 * Gives typed access to the views of the R.layout.dialog_invoice layout. Callers either use one of
 * the two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up twenty-four child views by id in a fixed order and stops at the first one
 * not found, throwing a NullPointerException that names it. Only when every lookup succeeds does
 * it call the private constructor, so each public field of a returned binding holds a view. The
 * root is kept privately and handed out through getRoot.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so a
 * binding keeps pointing at the view tree it was built from.
 */
public final class InvoiceDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands back this same reference.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.apply_for; each public view field is filled from the id looked up at the
   * matching step in bind, and none is null in a constructed binding.
   */
  @androidx.annotation.NonNull
  public final TextView applyForText;

  /**
   * Filled from R.id.close_iv.
   */
  @androidx.annotation.NonNull
  public final ImageView closeButton;

  @androidx.annotation.NonNull
  public final EditText enterpriseAddress;

  @androidx.annotation.NonNull
  public final EditText enterpriseBank;

  @androidx.annotation.NonNull
  public final EditText enterpriseBankNum;

  @androidx.annotation.NonNull
  public final LinearLayout enterpriseLayout;

  @androidx.annotation.NonNull
  public final EditText enterpriseMailbox;

  @androidx.annotation.NonNull
  public final EditText enterpriseName;

  @androidx.annotation.NonNull
  public final EditText enterpriseNum;

  @androidx.annotation.NonNull
  public final EditText enterprisePhone;

  @androidx.annotation.NonNull
  public final EditText enterpriseTax;

  /**
   * Filled from R.id.heading_type_enterprise, and personHeading below from
   * R.id.heading_type_person.
   */
  @androidx.annotation.NonNull
  public final TextView enterpriseHeading;

  @androidx.annotation.NonNull
  public final TextView personHeading;

  /**
   * Filled from R.id.input_disable_iv.
   */
  @androidx.annotation.NonNull
  public final ImageView inputDisableIcon;

  @androidx.annotation.NonNull
  public final TextView ordinaryInvoiceText;

  @androidx.annotation.NonNull
  public final EditText personCard;

  @androidx.annotation.NonNull
  public final LinearLayout personLayout;

  @androidx.annotation.NonNull
  public final EditText personMailbox;

  @androidx.annotation.NonNull
  public final EditText personName;

  @androidx.annotation.NonNull
  public final EditText personNum;

  @androidx.annotation.NonNull
  public final TextView specialInvoiceText;

  @androidx.annotation.NonNull
  public final LinearLayout statusLayout;

  @androidx.annotation.NonNull
  public final TextView statusText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Only stores its arguments and does no checks, so the non-null promise of the fields rests on
   * bind having tested each view before this call.
   */
  private InvoiceDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView applyForText, @androidx.annotation.NonNull ImageView closeButton,
      @androidx.annotation.NonNull EditText enterpriseAddress,
      @androidx.annotation.NonNull EditText enterpriseBank,
      @androidx.annotation.NonNull EditText enterpriseBankNum,
      @androidx.annotation.NonNull LinearLayout enterpriseLayout,
      @androidx.annotation.NonNull EditText enterpriseMailbox,
      @androidx.annotation.NonNull EditText enterpriseName, @androidx.annotation.NonNull EditText enterpriseNum,
      @androidx.annotation.NonNull EditText enterprisePhone,
      @androidx.annotation.NonNull EditText enterpriseTax,
      @androidx.annotation.NonNull TextView enterpriseHeading,
      @androidx.annotation.NonNull TextView personHeading, @androidx.annotation.NonNull ImageView inputDisableIcon,
      @androidx.annotation.NonNull TextView ordinaryInvoiceText, @androidx.annotation.NonNull EditText personCard,
      @androidx.annotation.NonNull LinearLayout personLayout, @androidx.annotation.NonNull EditText personMailbox,
      @androidx.annotation.NonNull EditText personName, @androidx.annotation.NonNull EditText personNum,
      @androidx.annotation.NonNull TextView specialInvoiceText,
      @androidx.annotation.NonNull LinearLayout statusLayout, @androidx.annotation.NonNull TextView statusText,
      @androidx.annotation.NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyForText = applyForText;
    this.closeButton = closeButton;
    this.enterpriseAddress = enterpriseAddress;
    this.enterpriseBank = enterpriseBank;
    this.enterpriseBankNum = enterpriseBankNum;
    this.enterpriseLayout = enterpriseLayout;
    this.enterpriseMailbox = enterpriseMailbox;
    this.enterpriseName = enterpriseName;
    this.enterpriseNum = enterpriseNum;
    this.enterprisePhone = enterprisePhone;
    this.enterpriseTax = enterpriseTax;
    this.enterpriseHeading = enterpriseHeading;
    this.personHeading = personHeading;
    this.inputDisableIcon = inputDisableIcon;
    this.ordinaryInvoiceText = ordinaryInvoiceText;
    this.personCard = personCard;
    this.personLayout = personLayout;
    this.personMailbox = personMailbox;
    this.personName = personName;
    this.personNum = personNum;
    this.specialInvoiceText = specialInvoiceText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the LinearLayout root, the view a caller shows or adds to
    // a container.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static InvoiceDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes are ignored until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout params for the root from parent even when
   * attachToParent is false; attachToParent true needs a non-null parent, because addView is then
   * called on it.
   */
  @androidx.annotation.NonNull
  public static InvoiceDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root; with true the inflater would return
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    if (attachToParent) {
      // The root is added as parent's last child, keeping the layout params made during inflation.
      parent.addView(root);
    }
    // bind may still throw here, after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate; the root must be a LinearLayout and each found
   * view must have the type it is cast to, or a ClassCastException is thrown.
   */
  @androidx.annotation.NonNull
  public static InvoiceDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // The labeled block is left either by return with a full binding or by break at the first null
    // lookup, which lands on the throw below with id still naming the failed view. For example, if
    // close_iv is absent, apply_for has already been found, id holds R.id.close_iv, and the other
    // twenty-two ids are never looked up.
    missingId: {
      id = R.id.apply_for;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      TextView applyForText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyForText == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.enterprise_address_et;
      EditText enterpriseAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseAddress == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_et;
      EditText enterpriseBank = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBank == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_num_et;
      EditText enterpriseBankNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNum == null) {
        break missingId;
      }

      // Container layouts are looked up from rootView like the fields inside them, so the order of
      // these steps, not the nesting, decides which missing id gets reported.
      id = R.id.enterprise_ll;
      LinearLayout enterpriseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLayout == null) {
        break missingId;
      }

      id = R.id.enterprise_mailbox_et;
      EditText enterpriseMailbox = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseMailbox == null) {
        break missingId;
      }

      id = R.id.enterprise_name_et;
      EditText enterpriseName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseName == null) {
        break missingId;
      }

      id = R.id.enterprise_num_et;
      EditText enterpriseNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNum == null) {
        break missingId;
      }

      id = R.id.enterprise_phone_et;
      EditText enterprisePhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterprisePhone == null) {
        break missingId;
      }

      id = R.id.enterprise_tax_et;
      EditText enterpriseTax = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseTax == null) {
        break missingId;
      }

      id = R.id.heading_type_enterprise;
      TextView enterpriseHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterpriseHeading == null) {
        break missingId;
      }

      id = R.id.heading_type_person;
      TextView personHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personHeading == null) {
        break missingId;
      }

      id = R.id.input_disable_iv;
      ImageView inputDisableIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputDisableIcon == null) {
        break missingId;
      }

      id = R.id.ordinary_invoice_tv;
      TextView ordinaryInvoiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ordinaryInvoiceText == null) {
        break missingId;
      }

      id = R.id.person_card_et;
      EditText personCard = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (personCard == null) {
        break missingId;
      }

      id = R.id.person_ll;
      LinearLayout personLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.person_mailbox_et;
      EditText personMailbox = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (personMailbox == null) {
        break missingId;
      }

      id = R.id.person_name_et;
      EditText personName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_num_et;
      EditText personNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (personNum == null) {
        break missingId;
      }

      id = R.id.special_invoice_tv;
      TextView specialInvoiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialInvoiceText == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every local here is non-null, which is what lets the constructor's NonNull arguments hold.
      // The root cast happens only now, so a root that is not a LinearLayout but has all its
      // children fails with ClassCastException instead of the message below.
      return new InvoiceDialogBinding((LinearLayout) rootView, applyForText, closeButton,
          enterpriseAddress, enterpriseBank, enterpriseBankNum, enterpriseLayout, enterpriseMailbox,
          enterpriseName, enterpriseNum, enterprisePhone, enterpriseTax, enterpriseHeading,
          personHeading, inputDisableIcon, ordinaryInvoiceText, personCard, personLayout,
          personMailbox, personName, personNum, specialInvoiceText, statusLayout, statusText,
          titleText);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
