/*
 * Connects MainActivity to its inflated layout. The constructor finds each tab label, stores it in
 * the activity's field and attaches a listener that forwards to MainActivity.onClick. unbind
 * undoes all of it. The clickable views are also kept in their own fields, so unbind can still
 * detach their listeners after the activity's fields are nulled.
 */
package com.syneza.com;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTxtHome;

  private View viewTxtOrder;

  private View viewTxtProfile;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent from the layout, so a renamed view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.txt_home, "field 'txt_home' and method 'onClick'");
    target.txt_home = Utils.castView(view, R.id.txt_home, "field 'txt_home'", TextView.class);
    viewTxtHome = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // next posted task, so a fast double tap does not call showTab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order, "field 'txt_order' and method 'onClick'");
    target.txt_order = Utils.castView(view, R.id.txt_order, "field 'txt_order'", TextView.class);
    viewTxtOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_profile, "field 'txt_profile' and method 'onClick'");
    target.txt_profile = Utils.castView(view, R.id.txt_profile, "field 'txt_profile'", TextView.class);
    viewTxtProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Only one unbind is allowed; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_home = null;
    target.txt_order = null;
    target.txt_profile = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewTxtHome.setOnClickListener(null);
    viewTxtHome = null;
    viewTxtOrder.setOnClickListener(null);
    viewTxtOrder = null;
    viewTxtProfile.setOnClickListener(null);
    viewTxtProfile = null;
  }
}
