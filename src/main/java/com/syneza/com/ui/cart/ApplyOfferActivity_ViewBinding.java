/*
 * Connects ApplyOfferActivity's annotated view fields and its click handler to views inside a
 * source view. The constructor finds each required view by id, casts it to the field's type, and
 * attaches DebouncingOnClickListener instances to the apply text and the back button. Both
 * listeners call target.onClick. unbind nulls the six view fields and removes both listeners; a
 * second call throws IllegalStateException because target is already null.
 */
package com.syneza.com.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ApplyOfferActivity_ViewBinding implements Unbinder {
  private ApplyOfferActivity target;

  /**
   * Kept so unbind can detach its listener; it is the same view assigned to target.txt_apply.
   */
  private View txtApplyView;

  private View backButtonView;

  public ApplyOfferActivity_ViewBinding(final ApplyOfferActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once and reused for the field and the listener, so the description names both uses
    // for the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txt_apply' and method 'onClick'");
    target.txt_apply = Utils.castView(view, R.id.txt_apply, "field 'txt_apply'", TextView.class);
    txtApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_code is bound as a plain TextView, matching the type declared on the activity.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", TextView.class);
    target.rl_apply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rl_apply'", RelativeLayout.class);
    target.imageViewleft1 = Utils.findRequiredViewAsType(source, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // back_img has no field on the activity; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyOfferActivity target = this.target;
    // This guard means each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.txt_apply = null;
    target.edt_code = null;
    target.rl_apply = null;
    target.imageViewleft1 = null;
    target.textView_hometitle = null;

    txtApplyView.setOnClickListener(null);
    txtApplyView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
