/*
 * Connects ForgotPasswordActivity's three view fields and its two clickable views to the inflated
 * layout, and sends both clicks to the activity's single onClick. unbind reverses all of this
 * exactly once. The two clickable views are kept in fields so their listeners can be removed
 * later.
 */
package com.syneza.com.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;
import com.hbb20.CountryCodePicker;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View viewBackImg;

  private View viewUpdateBtn;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so layout mismatches fail at bind time.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtmobile = Utils.findRequiredViewAsType(source, R.id.edtmobile, "field 'edtmobile'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled. This keeps a double tap on update_btn from sending two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onClick'");
    viewUpdateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtmobile = null;
    target.ccp = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
  }
}
