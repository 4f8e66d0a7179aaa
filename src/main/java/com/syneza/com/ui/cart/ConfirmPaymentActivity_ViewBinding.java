/*
 * Connects ConfirmPaymentActivity's fields to the views in its layout and routes clicks on back,
 * both radios and Continue to its onClick. The constructor looks up each id in the source view,
 * stores the result on the target and keeps the four clickable views. unbind later uses those
 * saved views to clear the listeners and nulls the target's view fields.
 */
package com.syneza.com.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  private View backImgView;

  private View rdcashView;

  private View rdAddcardView;

  private View txtContinueView;

  /**
   * Each lookup fails with the given description if the id is missing or the view has the wrong
   * type, so a layout change is caught when the activity is created.
   */
  public ConfirmPaymentActivity_ViewBinding(final ConfirmPaymentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs on the
    // main thread, so a quick double tap on Continue does not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rdcash, "field 'rdcash' and method 'onClick'");
    target.rdcash = Utils.castView(view, R.id.rdcash, "field 'rdcash'", RadioButton.class);
    rdcashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdAddcard, "field 'rdAddcard' and method 'onClick'");
    target.rdAddcard = Utils.castView(view, R.id.rdAddcard, "field 'rdAddcard'", RadioButton.class);
    rdAddcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.txt_payamount = Utils.findRequiredViewAsType(source, R.id.txt_payamount, "field 'txt_payamount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_continue, "field 'txt_continue' and method 'onClick'");
    target.txt_continue = Utils.castView(view, R.id.txt_continue, "field 'txt_continue'", TextView.class);
    txtContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Can run once: the target is cleared first, so a second call throws.
   */
  @Override
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.textView_hometitle = null;
    target.rdcash = null;
    target.rdAddcard = null;
    target.mRecyclerView = null;
    target.txt_payamount = null;
    target.txt_continue = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    backImgView.setOnClickListener(null);
    backImgView = null;
    rdcashView.setOnClickListener(null);
    rdcashView = null;
    rdAddcardView.setOnClickListener(null);
    rdAddcardView = null;
    txtContinueView.setOnClickListener(null);
    txtContinueView = null;
  }
}
