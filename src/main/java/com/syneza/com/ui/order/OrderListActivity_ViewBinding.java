/*
 * Looks up ten views of the order-list layout by id and assigns them to fields of an
 * OrderListActivity, with no click handling. unbind() reverses this by nulling the same ten fields
 * and may be called only once. Construction throws IllegalStateException if an id is missing from
 * the given view or maps to a view of another class.
 */
package com.syneza.com.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Ids are resolved in this order. The first failure stops the constructor and leaves the
    // fields before it already assigned.
    target.img_restitem = Utils.findRequiredViewAsType(source, R.id.img_restitem, "field 'img_restitem'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_view = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txt_view'", TextView.class);
    target.txt_track = Utils.findRequiredViewAsType(source, R.id.txt_track, "field 'txt_track'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mainllout = Utils.findRequiredViewAsType(source, R.id.mainllout, "field 'mainllout'", LinearLayout.class);
    target.txt_past = Utils.findRequiredViewAsType(source, R.id.txt_past, "field 'txt_past'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call meets the null check and throws
    // instead of running twice.
    this.target = null;

    target.img_restitem = null;
    target.txt_name = null;
    target.txt_orderid = null;
    target.txt_amount = null;
    target.txt_view = null;
    target.txt_track = null;
    target.mRecyclerView = null;
    target.mainllout = null;
    target.txt_past = null;
    target.txt_address = null;
  }
}
