/*
 * Binds the activity_talk_record layout: a ConstraintLayout root and eleven child views. Among
 * them are a search EditText, a GridView, a RecyclerView, a SmartRefreshLayout and two nested
 * ConstraintLayouts. Both inflate overloads lead to bind, which resolves the eleven children by ID
 * in a fixed order. It returns a complete binding with final fields, or throws with the resource
 * name of the first absent ID.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mibelix.input.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TalkRecordActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the rootView given to bind, cast to
   * ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView clearTv;

  @androidx.annotation.NonNull
  public final LinearLayout historyLl;

  @androidx.annotation.NonNull
  public final TextView historyTv;

  /**
   * The ID m_refresh_layout must name a SmartRefreshLayout or a subclass; any other class fails
   * the assignment in bind with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound from ID m_root_ll, a descendant distinct from root. Despite the Ll name it is a
   * ConstraintLayout here, while MainActivityBinding binds the same ID as a LinearLayout.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootLl;

  @androidx.annotation.NonNull
  public final GridView talkRecordGv;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final EditText searchEt;

  @androidx.annotation.NonNull
  public final TextView searchTv;

  @androidx.annotation.NonNull
  public final ConstraintLayout seeMoreRepliesCl;

  @androidx.annotation.NonNull
  public final TextView seeMoreRepliesTv;

  private TalkRecordActivityBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull TextView clearTv, @androidx.annotation.NonNull LinearLayout historyLl,
      @androidx.annotation.NonNull TextView historyTv,
      @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
      @androidx.annotation.NonNull ConstraintLayout rootLl,
      @androidx.annotation.NonNull GridView talkRecordGv,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull EditText searchEt,
      @androidx.annotation.NonNull TextView searchTv,
      @androidx.annotation.NonNull ConstraintLayout seeMoreRepliesCl,
      @androidx.annotation.NonNull TextView seeMoreRepliesTv) {
    this.root = root;
    this.clearTv = clearTv;
    this.historyLl = historyLl;
    this.historyTv = historyTv;
    this.refreshLayout = refreshLayout;
    this.rootLl = rootLl;
    this.talkRecordGv = talkRecordGv;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.seeMoreRepliesCl = seeMoreRepliesCl;
    this.seeMoreRepliesTv = seeMoreRepliesTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TalkRecordActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TalkRecordActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: a non-null parent only supplies LayoutParams and addView does the
    // attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_talk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TalkRecordActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to that view's ID.
    int id;
    // Each step assigns id before searching, so a break leaves id on the failing lookup. The
    // searches cover rootView's descendants, not rootView itself.
    missingId: {
      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.history_ll;
      LinearLayout historyLl = ViewBindings.findChildViewById(rootView, id);
      if (historyLl == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.m_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      ConstraintLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.m_talk_record_gv;
      // A view with this ID that is not a GridView throws ClassCastException on this assignment
      // rather than taking the missing-view path.
      GridView talkRecordGv = ViewBindings.findChildViewById(rootView, id);
      if (talkRecordGv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.see_more_replies_cl;
      ConstraintLayout seeMoreRepliesCl = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreRepliesCl == null) {
        break missingId;
      }

      id = R.id.see_more_replies_tv;
      TextView seeMoreRepliesTv = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreRepliesTv == null) {
        break missingId;
      }

      // Arguments bind by position, and several share a type (four TextViews, and two
      // ConstraintLayouts besides the root), so reordering them still compiles but swaps views.
      return new TalkRecordActivityBinding((ConstraintLayout) rootView, clearTv, historyLl,
          historyTv, refreshLayout, rootLl, talkRecordGv, recyclerView, searchEt, searchTv,
          seeMoreRepliesCl, seeMoreRepliesTv);
    }
    // Reached only through a break. If search_et and see_more_replies_tv are both missing, id is
    // R.id.search_et and the message ends in id/search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
