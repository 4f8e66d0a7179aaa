/*
 * Binds the radio button and the three text fields of a card row to its holder and nulls them on
 * unbind. The holder attaches the row click itself.
 */
package com.syneza.com.adapter.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class SelectCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectCardAdapter.MyViewHolder target;

  public SelectCardAdapter$MyViewHolder_ViewBinding(SelectCardAdapter.MyViewHolder target, View source) {
    this.target = target;

    // select_card_list must contain rdCard as a RadioButton, or binding throws
    // IllegalStateException when the holder is created.
    target.rdCard = Utils.findRequiredViewAsType(source, R.id.rdCard, "field 'rdCard'", RadioButton.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_cardno = Utils.findRequiredViewAsType(source, R.id.txt_cardno, "field 'txt_cardno'", TextView.class);
    target.txt_expire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txt_expire'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCardAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdCard = null;
    target.txt_name = null;
    target.txt_cardno = null;
    target.txt_expire = null;
  }
}
