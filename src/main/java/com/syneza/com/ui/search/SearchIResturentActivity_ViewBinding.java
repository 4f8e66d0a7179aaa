/*
 * Binds the search screen's list, pager, page indicator, title, search box and back image into the
 * activity's fields and sends back image clicks, debounced, to the activity's onClick. Each lookup
 * throws when its id is missing or has another type, so the layout must hold all six views. unbind
 * clears the fields, detaches the listener and throws if it runs again.
 */
package com.syneza.com.ui.search;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;
import com.syneza.com.utils.CirclePageIndicator;

public class SearchIResturentActivity_ViewBinding implements Unbinder {
  private SearchIResturentActivity target;

  /**
   * Holds the back image for unbind, which has already nulled target.back_img by the time it
   * removes the listener.
   */
  private View viewBackImg;

  public SearchIResturentActivity_ViewBinding(final SearchIResturentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    // The view found once is cast for the field, so the field and the listener share one instance.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchIResturentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPager = null;
    target.indicator = null;
    target.textView_hometitle = null;
    target.edt_search = null;
    target.back_img = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
