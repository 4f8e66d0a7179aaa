/*
 * Connects OrderFragment's annotated fields to the views in its inflated layout and routes clicks
 * on txt_view and txt_track to the fragment's onClick. Every lookup is required, so a missing id
 * or a view of the wrong class fails during binding and the error message names the field. unbind
 * reverses all of this once: it nulls every field and removes both click listeners.
 */
package com.syneza.com.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View viewTxtTrack;

  private View viewTxtView;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_restitem = Utils.findRequiredViewAsType(source, R.id.img_restitem, "field 'img_restitem'", ImageView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    // Looked up as a plain View first so the same object can be cast for the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.txt_view, "field 'txt_view' and method 'onClick'");
    target.txt_view = Utils.castView(view, R.id.txt_view, "field 'txt_view'", TextView.class);
    viewTxtView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.txt_track, "field 'txt_track' and method 'onClick'");
    target.txt_track = Utils.castView(view, R.id.txt_track, "field 'txt_track'", TextView.class);
    viewTxtTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    target.txt_past = Utils.findRequiredViewAsType(source, R.id.txt_past, "field 'txt_past'", TextView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.mainllout = Utils.findRequiredViewAsType(source, R.id.mainllout, "field 'mainllout'", LinearLayout.class);
    target.txt_current = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txt_current'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_orderid = null;
    target.txt_name = null;
    target.img_restitem = null;
    target.txt_amount = null;
    target.txt_view = null;
    target.view1 = null;
    target.txt_track = null;
    target.mRecyclerView = null;
    target.no_txt = null;
    target.txt_past = null;
    target.nested = null;
    target.mainllout = null;
    target.txt_current = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes after unbinding.
    viewTxtView.setOnClickListener(null);
    viewTxtView = null;
    viewTxtTrack.setOnClickListener(null);
    viewTxtTrack = null;
  }
}
