/*
 * Ties the views of the activity_bills layout to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up each of the three required children by ID and returns an
 * instance only when all are found; otherwise it throws, naming the first one missing. An instance
 * holds references into that one tree and never changes them.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibelix.baseutils.widget.ListViewForScrollView;
import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListViewForScrollView billList;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Receives the views under their layout ID names and stores them under the field names, so
   * billList holds the m_bill_lv view and emptyLayout holds the m_empty_ll view.
   */
  private BillsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ListViewForScrollView mBillLv, @NonNull LinearLayout mEmptyLl) {
    this.rootView = rootView;
    this.imageView = imageView3;
    this.billList = mBillLv;
    this.emptyLayout = mEmptyLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false, so the root gets the parent's layout params without
    // being attached. The next lines attach it by hand, so passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.m_bill_lv;
      ListViewForScrollView mBillLv = ViewBindings.findChildViewById(rootView, id);
      if (mBillLv == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout mEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyLl == null) {
        break missingId;
      }

      return new BillsBinding((ConstraintLayout) rootView, imageView3, mBillLv, mEmptyLl);
    }
    // This line is reached only by a break, when id still holds the ID of the lookup that failed.
    // For example, a missing list view leaves id at R.id.m_bill_lv, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
