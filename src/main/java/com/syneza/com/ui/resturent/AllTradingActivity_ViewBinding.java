/*
 * Binds AllTradingActivity's list, title and left image fields by id and sends back_img clicks to
 * its onClick. unbind reverses this by clearing those fields and the click listener.
 */
package com.syneza.com.ui.resturent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class AllTradingActivity_ViewBinding implements Unbinder {
  private AllTradingActivity target;

  private View backView;

  public AllTradingActivity_ViewBinding(final AllTradingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, with the quoted field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageViewleft1 = Utils.findRequiredViewAsType(source, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    backView = view;
    // DebouncingOnClickListener ignores clicks that come in too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllTradingActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageViewleft1 = null;
    target.textView_hometitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
