/*
 * Assigns HomeFragment's seven bound view fields from views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup is required, so a missing id or a wrong view type
 * fails at bind time, naming the field.
 */
package com.syneza.com.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;
import com.syneza.com.utils.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Runs from ButterKnife.bind, so these fields are set before setupViews reads them.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.txt_viewall = Utils.findRequiredViewAsType(source, R.id.txt_viewall, "field 'txt_viewall'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_location = null;
    target.edt_search = null;
    target.txt_viewall = null;
    target.mPager = null;
    target.no_txt = null;
    target.indicator = null;
    target.mRecyclerView = null;
  }
}
