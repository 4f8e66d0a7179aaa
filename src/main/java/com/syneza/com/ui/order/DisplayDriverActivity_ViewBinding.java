/*
 * Attaches DisplayDriverActivity's photo, name, mobile and title fields to views in the given
 * layout and routes taps on back_img and img_calldriver to its onClick. The two clickable views
 * are not stored on the activity; this binding keeps them only so unbind can remove their
 * listeners. Each lookup throws, naming the field or method, when the id is missing or the view
 * has the wrong type.
 */
package com.syneza.com.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class DisplayDriverActivity_ViewBinding implements Unbinder {
  private DisplayDriverActivity target;

  private View viewBackImg;

  private View viewCallDriver;

  public DisplayDriverActivity_ViewBinding(final DisplayDriverActivity target, View source) {
    this.target = target;

    View view;
    target.img_driver = Utils.findRequiredViewAsType(source, R.id.img_driver, "field 'img_driver'", ImageView.class);
    target.txt_drivername = Utils.findRequiredViewAsType(source, R.id.txt_drivername, "field 'txt_drivername'", TextView.class);
    target.txt_drivermobile = Utils.findRequiredViewAsType(source, R.id.txt_drivermobile, "field 'txt_drivermobile'", TextView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calldriver, "method 'onClick'");
    viewCallDriver = view;
    // The call button gets the same debounced forwarding as back, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayDriverActivity target = this.target;
    // Throws on a second unbind, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_driver = null;
    target.txt_drivername = null;
    target.txt_drivermobile = null;
    target.textView_hometitle = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewCallDriver.setOnClickListener(null);
    viewCallDriver = null;
  }
}
