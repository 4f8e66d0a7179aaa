/*
 * Looks up the order-detail views in an inflated layout and stores each one in a field of the
 * given OrderDetailActivity. Four of those views (the back image and the help, rate and reorder
 * texts) are also wired to the activity's single onClick(View). Every lookup happens in the
 * constructor, so a missing id or a wrong view type fails at once rather than on first use. The
 * binding keeps its own references to the four clickable views so that unbind(), which may run
 * only once, can detach their listeners after the activity's fields are nulled.
 */
package com.syneza.com.ui.order;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind() sets it to null to mark the bindings as
   * released.
   */
  private OrderDetailActivity target;

  /**
   * This is kept apart from target.img_back so the listener can still be removed after unbind()
   * nulls the activity field. The other three view fields serve the same purpose.
   */
  private View imgBackView;

  private View txtRateView;

  private View txtReorderView;

  private View txtHelpView;

  /**
   * Each lookup is required: Butter Knife's Utils throws IllegalStateException, quoting the
   * description string, when an id is absent from source or the view is not of the stated class.
   * target is final so the anonymous listeners can capture it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as a plain View, so one reference serves both the typed
    // cast into the field and the listener registration.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that follows a handled one before the main thread
    // has moved on, so a fast double tap reaches onClick once. The clicked view is passed through,
    // so onClick must tell the four sources apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_rest = Utils.findRequiredViewAsType(source, R.id.img_rest, "field 'img_rest'", ImageView.class);
    target.txt_restname = Utils.findRequiredViewAsType(source, R.id.txt_restname, "field 'txt_restname'", TextView.class);
    target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txt_help' and method 'onClick'");
    target.txt_help = Utils.castView(view, R.id.txt_help, "field 'txt_help'", TextView.class);
    txtHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_rate, "field 'txt_rate' and method 'onClick'");
    target.txt_rate = Utils.castView(view, R.id.txt_rate, "field 'txt_rate'", TextView.class);
    txtRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_driver = Utils.findRequiredViewAsType(source, R.id.img_driver, "field 'img_driver'", ImageView.class);
    target.txt_drivername = Utils.findRequiredViewAsType(source, R.id.txt_drivername, "field 'txt_drivername'", TextView.class);
    target.txt_totalItem = Utils.findRequiredViewAsType(source, R.id.txt_totalItem, "field 'txt_totalItem'", TextView.class);
    target.txt_tax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txt_tax'", TextView.class);
    target.txt_miamitax = Utils.findRequiredViewAsType(source, R.id.txt_miamitax, "field 'txt_miamitax'", TextView.class);
    target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.txt_delipery = Utils.findRequiredViewAsType(source, R.id.txt_delipery, "field 'txt_delipery'", TextView.class);
    target.rl_coupan = Utils.findRequiredViewAsType(source, R.id.rl_coupan, "field 'rl_coupan'", RelativeLayout.class);
    target.txt_coupan = Utils.findRequiredViewAsType(source, R.id.txt_coupan, "field 'txt_coupan'", TextView.class);
    target.txt_totalpay = Utils.findRequiredViewAsType(source, R.id.txt_totalpay, "field 'txt_totalpay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_reorder, "field 'txt_reorder' and method 'onClick'");
    target.txt_reorder = Utils.castView(view, R.id.txt_reorder, "field 'txt_reorder'", TextView.class);
    txtReorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_paidby = Utils.findRequiredViewAsType(source, R.id.txt_paidby, "field 'txt_paidby'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.txt_names = Utils.findRequiredViewAsType(source, R.id.txt_names, "field 'txt_names'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so the fields can still be nulled after this.target is cleared.
    // Because this.target is cleared first, a second call hits the null check and throws.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's hold on the view tree. Any later use of these fields in the
    // activity sees null.
    target.img_back = null;
    target.img_rest = null;
    target.txt_restname = null;
    target.txt_orderid = null;
    target.txt_time = null;
    target.txt_help = null;
    target.txt_address = null;
    target.txt_rate = null;
    target.img_driver = null;
    target.txt_drivername = null;
    target.txt_totalItem = null;
    target.txt_tax = null;
    target.txt_miamitax = null;
    target.txt_tip = null;
    target.rl_tip = null;
    target.txt_delipery = null;
    target.rl_coupan = null;
    target.txt_coupan = null;
    target.txt_totalpay = null;
    target.txt_reorder = null;
    target.txt_paidby = null;
    target.appbar = null;
    target.rl_top = null;
    target.ll_order = null;
    target.txt_names = null;
    target.mRecyclerView = null;

    // Listeners are detached through the binding's own references, because the activity fields are
    // already null. This also releases the anonymous listeners, which hold the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtRateView.setOnClickListener(null);
    txtRateView = null;
    txtReorderView.setOnClickListener(null);
    txtReorderView = null;
    txtHelpView.setOnClickListener(null);
    txtHelpView = null;
  }
}
