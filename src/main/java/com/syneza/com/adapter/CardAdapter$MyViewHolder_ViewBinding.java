/*
 * Connects a card row holder to its inflated views and later lets them go. The constructor looks
 * up five views by id and writes each into a holder field. unbind clears those fields and the
 * holder reference, and a second call throws.
 */
package com.syneza.com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class CardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardAdapter.MyViewHolder target;

  public CardAdapter$MyViewHolder_ViewBinding(CardAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the card row layout or the view has a different
    // class, so all five views must exist there.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_cardno = Utils.findRequiredViewAsType(source, R.id.txt_cardno, "field 'txt_cardno'", TextView.class);
    target.txt_expire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txt_expire'", TextView.class);
    target.img_del = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'img_del'", ImageView.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.imgCard, "field 'imgCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_cardno = null;
    target.txt_expire = null;
    target.img_del = null;
    target.imgCard = null;
  }
}
