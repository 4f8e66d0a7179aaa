/*
 * Connects PaymentDetailActivity's annotated view fields and its click handler to views found
 * inside a source view. The constructor looks up each required view by id and casts it to the
 * field's type. It wraps the add-card icon and the back button in DebouncingOnClickListener
 * instances that both call target.onClick. unbind clears those fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.syneza.com.ui.Profile.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  /**
   * Kept so unbind can detach its listener; it is the same view assigned to target.imageViewleft1.
   */
  private View addCardView;

  private View backButtonView;

  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    // Looked up once and used for both the field and the click listener, so the description string
    // names both uses for the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.imageViewleft1, "field 'imageViewleft1' and method 'onClick'");
    target.imageViewleft1 = Utils.castView(view, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // The back button has no field on the activity; it is looked up only to attach the click
    // listener.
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
    PaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the guard above instead of clearing twice.
    this.target = null;

    target.mRecyclerView = null;
    target.no_txt = null;
    target.imageViewleft1 = null;
    target.textView_hometitle = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
