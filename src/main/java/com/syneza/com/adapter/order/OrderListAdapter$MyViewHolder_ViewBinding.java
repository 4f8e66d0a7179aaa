/*
 * Fills the six TextView fields of an order row holder from the row view and nulls them again on
 * unbind. No listeners are attached here; the holder sets its own in its constructor.
 */
package com.syneza.com.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class OrderListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.MyViewHolder target;

  public OrderListAdapter$MyViewHolder_ViewBinding(OrderListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it. A missing id or a view of another class
    // throws IllegalStateException naming the field, at the moment the holder is created.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_help = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txt_help'", TextView.class);
    target.txt_reorder = Utils.findRequiredViewAsType(source, R.id.txt_reorder, "field 'txt_reorder'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.MyViewHolder target = this.target;
    // unbind may run only once; after the first call target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_orderid = null;
    target.txt_amount = null;
    target.txt_status = null;
    target.txt_help = null;
    target.txt_reorder = null;
  }
}
