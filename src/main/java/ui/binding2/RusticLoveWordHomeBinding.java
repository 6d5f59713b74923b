/*
 * Typed view holder for the item_rustic_love_word_home layout: inflate creates it, bind finds a
 * RecyclerView, a LinearLayout and a TextView by id under a LinearLayout root, and the constructor
 * keeps them as public final fields. Binding either returns a fully populated holder or throws
 * naming the first missing id.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RusticLoveWordHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Field names drop the m_ prefix of their ids, e.g. stageLl comes from m_stage_ll.
   */
  @NonNull
  public final RecyclerView rusticLoveWordRv;

  @NonNull
  public final LinearLayout stageLl;

  @NonNull
  public final TextView stageTitleTv;

  private RusticLoveWordHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rusticLoveWordRv,
      @NonNull LinearLayout stageLl, @NonNull TextView stageTitleTv) {
    this.root = rootView;
    this.rusticLoveWordRv = rusticLoveWordRv;
    this.stageLl = stageLl;
    this.stageTitleTv = stageTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RusticLoveWordHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RusticLoveWordHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching waits for the check below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rustic_love_word_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RusticLoveWordHomeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Lookups run in field order, so with several ids absent the message names the first,
    // m_rustic_love_word_rv before m_stage_ll.
    missingId: {
      id = R.id.m_rustic_love_word_rv;
      RecyclerView rusticLoveWordRv = ViewBindings.findChildViewById(rootView, id);
      if (rusticLoveWordRv == null) {
        break missingId;
      }

      id = R.id.m_stage_ll;
      LinearLayout stageLl = ViewBindings.findChildViewById(rootView, id);
      if (stageLl == null) {
        break missingId;
      }

      id = R.id.m_stage_title_tv;
      TextView stageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stageTitleTv == null) {
        break missingId;
      }

      return new RusticLoveWordHomeBinding((LinearLayout) rootView, rusticLoveWordRv, stageLl,
          stageTitleTv);
    }
    // Reached only through a break; the thrown message ends with the id's full resource name, in
    // the form package:id/m_stage_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
