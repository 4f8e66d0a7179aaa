/*
 * Connects an address row holder to the views of its inflated row, and later lets them go. The
 * constructor looks up five views by id and writes each into the matching holder field. unbind
 * clears those fields and drops the holder reference, and it can run only once per binding.
 */
package com.syneza.com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class AddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.MyViewHolder target;

  public AddressAdapter$MyViewHolder_ViewBinding(AddressAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested class, so the row layout must contain all five views.
    target.txt_edit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txt_edit'", TextView.class);
    target.txt_delete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txt_delete'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_addresstype = Utils.findRequiredViewAsType(source, R.id.txt_addresstype, "field 'txt_addresstype'", TextView.class);
    target.imgAddtype = Utils.findRequiredViewAsType(source, R.id.imgAddtype, "field 'imgAddtype'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_edit = null;
    target.txt_delete = null;
    target.txt_address = null;
    target.txt_addresstype = null;
    target.imgAddtype = null;
  }
}
