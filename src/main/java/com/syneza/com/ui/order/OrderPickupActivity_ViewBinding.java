/*
 * Fills the nineteen @BindView fields of an OrderPickupActivity from a view hierarchy and clears
 * them again in unbind(). It registers no listeners, so unlike the order-detail binding it keeps
 * no view references of its own, only the activity. Every lookup is required: a missing id or a
 * view of a different class makes Butter Knife's Utils throw IllegalStateException naming the
 * field. That ends construction with the earlier fields already assigned.
 */
package com.syneza.com.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class OrderPickupActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind(); a null value afterwards marks the
   * bindings as released.
   */
  private OrderPickupActivity target;

  public OrderPickupActivity_ViewBinding(OrderPickupActivity target, View source) {
    this.target = target;

    // back_img is bound only as an ImageView, and no click listener is attached to it here.
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.img_rest = Utils.findRequiredViewAsType(source, R.id.img_rest, "field 'img_rest'", ImageView.class);
    target.txt_restname = Utils.findRequiredViewAsType(source, R.id.txt_restname, "field 'txt_restname'", TextView.class);
    target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
    target.txt_remtime = Utils.findRequiredViewAsType(source, R.id.txt_remtime, "field 'txt_remtime'", TextView.class);
    target.txt_itemtotal = Utils.findRequiredViewAsType(source, R.id.txt_itemtotal, "field 'txt_itemtotal'", TextView.class);
    target.txt_tax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txt_tax'", TextView.class);
    target.txt_miamitax = Utils.findRequiredViewAsType(source, R.id.txt_miamitax, "field 'txt_miamitax'", TextView.class);
    target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.txt_deliveryAmount = Utils.findRequiredViewAsType(source, R.id.txt_deliveryAmount, "field 'txt_deliveryAmount'", TextView.class);
    target.rl_coupan = Utils.findRequiredViewAsType(source, R.id.rl_coupan, "field 'rl_coupan'", RelativeLayout.class);
    target.txt_coupan = Utils.findRequiredViewAsType(source, R.id.txt_coupan, "field 'txt_coupan'", TextView.class);
    target.txt_totalpay = Utils.findRequiredViewAsType(source, R.id.txt_totalpay, "field 'txt_totalpay'", TextView.class);
    target.txt_restname1 = Utils.findRequiredViewAsType(source, R.id.txt_restname1, "field 'txt_restname1'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.img_addres = Utils.findRequiredViewAsType(source, R.id.img_addres, "field 'img_addres'", ImageView.class);
    target.img_callrest = Utils.findRequiredViewAsType(source, R.id.img_callrest, "field 'img_callrest'", ImageView.class);
    target.txt_track = Utils.findRequiredViewAsType(source, R.id.txt_track, "field 'txt_track'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method null the fields after this.target is cleared. A second call
    // finds this.target null and throws IllegalStateException.
    OrderPickupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing all nineteen view references lets the activity outlive its views without keeping
    // them reachable. Any use of these fields after this point sees null.
    target.back_img = null;
    target.img_rest = null;
    target.txt_restname = null;
    target.txt_orderid = null;
    target.txt_remtime = null;
    target.txt_itemtotal = null;
    target.txt_tax = null;
    target.txt_miamitax = null;
    target.txt_tip = null;
    target.rl_tip = null;
    target.txt_deliveryAmount = null;
    target.rl_coupan = null;
    target.txt_coupan = null;
    target.txt_totalpay = null;
    target.txt_restname1 = null;
    target.txt_address = null;
    target.img_addres = null;
    target.img_callrest = null;
    target.txt_track = null;
  }
}
