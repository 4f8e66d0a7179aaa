/*
 * Connects CartDeatilActivity to its cart layout: the constructor fills 27 view fields and
 * attaches the activity's single onClick to six clickable views, and unbind reverses both. For
 * back_img, img_coupanapply and txt_change, one lookup serves both the field and the listener.
 * txt_coupanchange is looked up once for its field and again for its listener. txt_procced and
 * rl_coupanapply are kept only in this binding. Every lookup throws IllegalStateException naming
 * the field or method when the id is missing or the view has the wrong type. The binding is single
 * use: after unbind, target is null and a further unbind throws.
 */
package com.syneza.com.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class CartDeatilActivity_ViewBinding implements Unbinder {
  private CartDeatilActivity target;

  /**
   * Each private view field holds a clicked view only so that unbind can remove its listener
   * later.
   */
  private View viewBackImg;

  private View viewTxtChange;

  private View viewTxtProcced;

  private View viewRlCoupanapply;

  private View viewImgCoupanapply;

  private View viewTxtCoupanchange;

  public CartDeatilActivity_ViewBinding(final CartDeatilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView first checks that the id exists, then castView checks that it is an
    // ImageView; each error message names 'back_img'.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    viewBackImg = view;
    // Every click is forwarded to the one onClick, which must tell the views apart by id. The
    // debouncing wrapper drops a repeat click that arrives before the previous one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields are found and type-checked in one call each; the quoted text serves only the
    // exception message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.txt_restname = Utils.findRequiredViewAsType(source, R.id.txt_restname, "field 'txt_restname'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_tax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txt_tax'", TextView.class);
    target.txt_miamitax = Utils.findRequiredViewAsType(source, R.id.txt_miamitax, "field 'txt_miamitax'", TextView.class);
    target.txt_itemtotalamt = Utils.findRequiredViewAsType(source, R.id.txt_itemtotalamt, "field 'txt_itemtotalamt'", TextView.class);
    target.txt_totalpay = Utils.findRequiredViewAsType(source, R.id.txt_totalpay, "field 'txt_totalpay'", TextView.class);
    target.txt_deliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_deliveryAddress, "field 'txt_deliveryAddress'", TextView.class);
    target.txt_deltime = Utils.findRequiredViewAsType(source, R.id.txt_deltime, "field 'txt_deltime'", TextView.class);
    target.txt_totalitem = Utils.findRequiredViewAsType(source, R.id.txt_totalitem, "field 'txt_totalitem'", TextView.class);
    target.txt_totalcartAmount = Utils.findRequiredViewAsType(source, R.id.txt_totalcartAmount, "field 'txt_totalcartAmount'", TextView.class);
    target.edt_note = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edt_note'", EditText.class);
    target.txt_deliveryAmount = Utils.findRequiredViewAsType(source, R.id.txt_deliveryAmount, "field 'txt_deliveryAmount'", TextView.class);
    target.txt_coupan = Utils.findRequiredViewAsType(source, R.id.txt_coupan, "field 'txt_coupan'", TextView.class);
    target.txt_coupanapply = Utils.findRequiredViewAsType(source, R.id.txt_coupanapply, "field 'txt_coupanapply'", TextView.class);
    // rl_coupan is a plain field and gets no listener; the clickable one is the separate id
    // rl_coupanapply bound further down.
    target.rl_coupan = Utils.findRequiredViewAsType(source, R.id.rl_coupan, "field 'rl_coupan'", RelativeLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    // The two radio buttons and their group are bound as plain fields with no listener here, so
    // any change handling has to be attached by the activity.
    target.rdDeliver = Utils.findRequiredViewAsType(source, R.id.rdDeliver, "field 'rdDeliver'", RadioButton.class);
    target.rdpick = Utils.findRequiredViewAsType(source, R.id.rdpick, "field 'rdpick'", RadioButton.class);
    target.rdGroup = Utils.findRequiredViewAsType(source, R.id.rdGroup, "field 'rdGroup'", RadioGroup.class);
    target.main_llout = Utils.findRequiredViewAsType(source, R.id.main_llout, "field 'main_llout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_coupanapply, "field 'img_coupanapply' and method 'onClick'");
    target.img_coupanapply = Utils.castView(view, R.id.img_coupanapply, "field 'img_coupanapply'", ImageView.class);
    viewImgCoupanapply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_resturent = Utils.findRequiredViewAsType(source, R.id.img_resturent, "field 'img_resturent'", ImageView.class);
    // txt_coupanchange is bound here as a field and resolved again further down for its click
    // listener; both lookups use the same id in source.
    target.txt_coupanchange = Utils.findRequiredViewAsType(source, R.id.txt_coupanchange, "field 'txt_coupanchange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_change, "field 'txt_change' and method 'onClick'");
    target.txt_change = Utils.castView(view, R.id.txt_change, "field 'txt_change'", TextView.class);
    viewTxtChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txt_procced has no target field, so its view reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.txt_procced, "method 'onClick'");
    viewTxtProcced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupanapply, "method 'onClick'");
    viewRlCoupanapply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_coupanchange, "method 'onClick'");
    viewTxtCoupanchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CartDeatilActivity target = this.target;
    // A null target means unbind already ran; nulling it before anything else makes the second
    // call throw without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so activity code
    // running after unbind sees null views.
    target.back_img = null;
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;
    target.txt_restname = null;
    target.txt_address = null;
    target.txt_tax = null;
    target.txt_miamitax = null;
    target.txt_itemtotalamt = null;
    target.txt_totalpay = null;
    target.txt_deliveryAddress = null;
    target.txt_deltime = null;
    target.txt_totalitem = null;
    target.txt_totalcartAmount = null;
    target.edt_note = null;
    target.txt_deliveryAmount = null;
    target.txt_coupan = null;
    target.txt_coupanapply = null;
    target.rl_coupan = null;
    target.ll_address = null;
    target.rdDeliver = null;
    target.rdpick = null;
    target.rdGroup = null;
    target.main_llout = null;
    target.img_coupanapply = null;
    target.img_resturent = null;
    target.txt_coupanchange = null;
    target.txt_change = null;

    // Listeners are cleared through the kept references, not the target fields, because two of the
    // six clicked views have no target field.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTxtChange.setOnClickListener(null);
    viewTxtChange = null;
    viewTxtProcced.setOnClickListener(null);
    viewTxtProcced = null;
    viewRlCoupanapply.setOnClickListener(null);
    viewRlCoupanapply = null;
    viewImgCoupanapply.setOnClickListener(null);
    viewImgCoupanapply = null;
    viewTxtCoupanchange.setOnClickListener(null);
    viewTxtCoupanchange = null;
  }
}
