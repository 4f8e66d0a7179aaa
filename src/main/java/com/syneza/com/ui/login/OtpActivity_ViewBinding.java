/*
 * Binds the OtpActivity layout: the constructor looks up the four pin EditText views and assigns
 * them to the activity, and routes clicks on the back image, the resend text and the login button
 * to OtpActivity.onClick through debouncing listeners. unbind reverses this and may be called only
 * once.
 */
package com.syneza.com.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OtpActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewLoginBtn;

  private View viewTxtResend;

  private View viewBackImg;

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another type stops binding with an error naming
    // the field.
    target.edt_pin1 = Utils.findRequiredViewAsType(source, R.id.edt_pin1, "field 'edt_pin1'", EditText.class);
    target.edt_pin2 = Utils.findRequiredViewAsType(source, R.id.edt_pin2, "field 'edt_pin2'", EditText.class);
    target.edt_pin3 = Utils.findRequiredViewAsType(source, R.id.edt_pin3, "field 'edt_pin3'", EditText.class);
    target.edt_pin4 = Utils.findRequiredViewAsType(source, R.id.edt_pin4, "field 'edt_pin4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_resend, "method 'onClick'");
    viewTxtResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pin1 = null;
    target.edt_pin2 = null;
    target.edt_pin3 = null;
    target.edt_pin4 = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTxtResend.setOnClickListener(null);
    viewTxtResend = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
