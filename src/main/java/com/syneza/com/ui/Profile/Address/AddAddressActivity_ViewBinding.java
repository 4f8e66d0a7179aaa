/*
 * Wires AddAddressActivity to its layout: eight views found by id go into the activity's fields,
 * and the back image and the update button both route taps to its onClick. unbind clears those
 * fields and both listeners and may be called only once.
 */
package com.syneza.com.ui.Profile.Address;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewBackImg;

  private View viewUpdateBtn;

  /**
   * Every id must exist in source with the stated type, or the lookup throws naming the field;
   * renaming a view in the layout breaks binding here.
   */
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.rdGroup = Utils.findRequiredViewAsType(source, R.id.rdGroup, "field 'rdGroup'", RadioGroup.class);
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rdHome, "field 'rdHome'", RadioButton.class);
    target.rdWork = Utils.findRequiredViewAsType(source, R.id.rdWork, "field 'rdWork'", RadioButton.class);
    target.rdOther = Utils.findRequiredViewAsType(source, R.id.rdOther, "field 'rdOther'", RadioButton.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_houseno = Utils.findRequiredViewAsType(source, R.id.edt_houseno, "field 'edt_houseno'", EditText.class);
    target.edt_detail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'edt_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    // Debouncing drops a second tap until the main thread runs again, which keeps a double tap on
    // update in the same frame from starting two saves.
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
    AddAddressActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.rdGroup = null;
    target.rdHome = null;
    target.rdWork = null;
    target.rdOther = null;
    target.edt_address = null;
    target.edt_houseno = null;
    target.edt_detail = null;

    // Listeners are removed so the views no longer reference the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
  }
}
