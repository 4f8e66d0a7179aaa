/*
 * Binds the RegisterActivity layout: the constructor looks up the four text fields, the country
 * picker, the terms checkbox and the show-password label, and assigns each to the activity. It
 * also sends clicks on the label and on the login button to RegisterActivity.onClick through
 * debouncing listeners. unbind clears all seven fields and both listeners, and may be called only
 * once.
 */
package com.syneza.com.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;
import com.hbb20.CountryCodePicker;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which takes that as the sign that bindings were already cleared.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View viewTxtShowpassword;

  private View viewLoginBtn;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: an absent id or a view of the wrong type stops binding with an error
    // naming the field.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtmobile = Utils.findRequiredViewAsType(source, R.id.edtmobile, "field 'edtmobile'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.chkpp = Utils.findRequiredViewAsType(source, R.id.chkpp, "field 'chkpp'", CheckBox.class);
    // The show-password label is both a field and a click target, so it is looked up once as a
    // plain View and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.txt_showpassword, "field 'txt_showpassword' and method 'onClick'");
    target.txt_showpassword = Utils.castView(view, R.id.txt_showpassword, "field 'txt_showpassword'", TextView.class);
    viewTxtShowpassword = view;
    // Debouncing drops a click that follows too closely on another, so one double tap does not
    // call onClick twice.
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.edtName = null;
    target.edtmobile = null;
    target.ccp = null;
    target.chkpp = null;
    target.txt_showpassword = null;

    viewTxtShowpassword.setOnClickListener(null);
    viewTxtShowpassword = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
