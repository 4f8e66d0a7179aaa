/*
 * Connects a cart row holder to its inflated views and later lets them go. The constructor fills
 * four holder fields by id. unbind nulls them and the holder reference, and it throws if called
 * twice.
 */
package com.syneza.com.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class MyCartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCartAdapter.MyViewHolder target;

  public MyCartAdapter$MyViewHolder_ViewBinding(MyCartAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A lookup throws when the id is absent from the cart row layout or the view is not a
    // TextView.
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_itemname = Utils.findRequiredViewAsType(source, R.id.txt_itemname, "field 'txt_itemname'", TextView.class);
    target.txt_other = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txt_other'", TextView.class);
    target.txt_qty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txt_qty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCartAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_amount = null;
    target.txt_itemname = null;
    target.txt_other = null;
    target.txt_qty = null;
  }
}
