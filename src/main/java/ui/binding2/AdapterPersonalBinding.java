/*
 * Binds the adapter_personal layout, a LinearLayout root with a nested content LinearLayout, an
 * arrow ImageView, an info LinearLayout and five TextViews. It is meant for inflating and binding
 * one list row at a time. inflate creates a row and hands it to bind, while bind can also wrap a
 * row view that already exists. Each field is resolved by id once, and the binding is only
 * returned when every one of the eight ids was found. Otherwise bind throws an exception that
 * names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibelix.input.R;

public final class AdapterPersonalBinding implements ViewBinding {
  /**
   * Row root; getRoot returns it, and bind requires the passed view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the child with id R.id.layout, which reaches the constructor as the parameter layout;
   * the field name and the id differ, so search for the id when tracing this view in XML.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView collectNumTv;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView lookTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView objectiveTv;

  @NonNull
  public final TextView sceneTv;

  private AdapterPersonalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView arrowIv, @NonNull TextView collectNumTv, @NonNull LinearLayout infoLl,
      @NonNull TextView lookTv, @NonNull TextView nameTv, @NonNull TextView objectiveTv,
      @NonNull TextView sceneTv) {
    this.rootView = rootView;
    // The layout parameter is stored under the name contentLayout; this is the only place the two
    // names meet.
    this.contentLayout = layout;
    this.arrowIv = arrowIv;
    this.collectNumTv = collectNumTv;
    this.infoLl = infoLl;
    this.lookTv = lookTv;
    this.nameTv = nameTv;
    this.objectiveTv = objectiveTv;
    this.sceneTv = sceneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a list row, pass the list as parent with attachToParent false so the row gets the list's
    // LayoutParams while the adapter leaves the adding to the list itself.
    final View root = inflater.inflate(R.layout.adapter_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalBinding bind(@NonNull View rootView) {
    final LinearLayout layout;
    final ImageView arrowIv;
    final TextView collectNumTv;
    final LinearLayout infoLl;
    final TextView lookTv;
    final TextView nameTv;
    final TextView objectiveTv;
    final TextView sceneTv;
    final String missingId;
    int id;
    // The order below is the order of failure reporting: the lookup for layout runs first and the
    // one for m_scene_tv runs last.
    missingId: {
      // Look up each required view; the first missing one breaks out to the exception below.
      id = R.id.layout;
      // ViewBindings.findChildViewById searches the children of rootView, so an id set on the root
      // view itself is not matched here.
      if ((layout = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_arrow_iv;
      if ((arrowIv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_collect_num_tv;
      if ((collectNumTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_info_ll;
      if ((infoLl = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_look_tv;
      if ((lookTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_name_tv;
      if ((nameTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_objective_tv;
      if ((objectiveTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      id = R.id.m_scene_tv;
      if ((sceneTv = ViewBindings.findChildViewById(rootView, id)) == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }
      // The root is cast only after all children were found, so a wrong root type is reported only
      // for a layout whose ids are otherwise complete.
      return new AdapterPersonalBinding((LinearLayout) rootView, layout, arrowIv, collectNumTv,
          infoLl, lookTv, nameTv, objectiveTv, sceneTv);
    }
    // Example: if m_look_tv is missing, the message carries its full resource name, and the
    // lookups for m_name_tv, m_objective_tv and m_scene_tv are skipped.
    final String message = "Missing required view with ID: ".concat(missingId);
    throw new NullPointerException(message);
  }
}
