/*
 * Connects a recent-location row holder to its two text views and later lets them go. The
 * constructor fills both fields by id, and unbind nulls them and the holder reference once.
 */
package com.syneza.com.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ReceantSearchLocationAdapteer$MyViewHolder_ViewBinding implements Unbinder {
  private ReceantSearchLocationAdapteer.MyViewHolder target;

  public ReceantSearchLocationAdapteer$MyViewHolder_ViewBinding(ReceantSearchLocationAdapteer.MyViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws if the id is missing from the row layout or the view is not a TextView.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceantSearchLocationAdapteer.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_address = null;
  }
}
