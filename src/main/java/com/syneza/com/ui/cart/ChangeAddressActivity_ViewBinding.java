/*
 * Binds ChangeAddressActivity's list, empty-state text, add icon and title, and forwards taps on
 * the add icon and on back to its onClick. The add icon is found once, cast to ImageView for the
 * field and kept for listener removal, while back_img is used only as a click target. unbind
 * clears the four fields and both listeners, and throws if called again.
 */
package com.syneza.com.ui.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View viewImageViewleft1;

  private View viewBackImg;

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    // If imageViewleft1 is missing or is not an ImageView, binding throws an IllegalStateException
    // whose message names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.imageViewleft1, "field 'imageViewleft1' and method 'onClick'");
    target.imageViewleft1 = Utils.castView(view, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    viewImageViewleft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // A null target means unbind already ran, so the second call stops here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_txt = null;
    target.imageViewleft1 = null;
    target.textView_hometitle = null;

    viewImageViewleft1.setOnClickListener(null);
    viewImageViewleft1 = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
