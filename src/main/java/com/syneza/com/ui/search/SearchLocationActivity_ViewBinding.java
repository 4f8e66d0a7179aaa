/*
 * Binds the location search screen's title, search box, current address text, list title, empty
 * result text and list into the activity's fields, and sends clicks on the back image and the
 * search label, debounced, to the activity's onClick. Each lookup throws when its id is missing or
 * has another type. unbind clears the six fields and both listeners, and throws if it is called a
 * second time.
 */
package com.syneza.com.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  /**
   * The two clickable views have no field in the activity, so these are the only references unbind
   * can use to detach their listeners.
   */
  private View viewBackImg;

  private View viewTxtSearch;

  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.txt_current = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txt_current'", TextView.class);
    target.txt_listtitle = Utils.findRequiredViewAsType(source, R.id.txt_listtitle, "field 'txt_listtitle'", TextView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onClick'");
    viewTxtSearch = view;
    // Both listeners call the same onClick, which picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.edt_search = null;
    target.txt_current = null;
    target.txt_listtitle = null;
    target.no_txt = null;
    target.mRecyclerView = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
  }
}
