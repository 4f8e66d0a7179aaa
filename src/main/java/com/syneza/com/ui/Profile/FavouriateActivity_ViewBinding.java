/*
 * Wires FavouriateActivity to its layout: the list, the empty-state text and the title are found
 * by id, the back image routes taps to onClick, and unbind clears all of it exactly once.
 */
package com.syneza.com.ui.Profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class FavouriateActivity_ViewBinding implements Unbinder {
  private FavouriateActivity target;

  private View viewBackImg;

  /**
   * Each id must exist in source with the given type, or the lookup throws naming the field.
   */
  public FavouriateActivity_ViewBinding(final FavouriateActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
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
    FavouriateActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_txt = null;
    target.textView_hometitle = null;

    // Removing the listener drops the view's reference to the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
