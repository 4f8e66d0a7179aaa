/*
 * Connects AddressDetailActivity's views and click handling to its layout, and detaches them
 * again. The constructor looks up each required view by id and casts it into the activity's field.
 * The add-location icon and the back image each get a debouncing click listener that forwards to
 * the activity's onClick. Both clicked views are kept so unbind can clear their listeners along
 * with the activity's view fields.
 */
package com.syneza.com.ui.Profile.Address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  private View imageViewleft1ClickView;

  private View backImgClickView;

  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type; the description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.no_txt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'no_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewleft1, "field 'imageViewleft1' and method 'onClick'");
    target.imageViewleft1 = Utils.castView(view, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    imageViewleft1ClickView = view;
    // The debouncing listener ignores a click that follows too quickly after one it has already
    // accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // back_img has no field in the activity, so it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    // A second call fails here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_txt = null;
    target.imageViewleft1 = null;
    target.textView_hometitle = null;

    // Removing the listeners stops these views from holding a path back to the activity.
    imageViewleft1ClickView.setOnClickListener(null);
    imageViewleft1ClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
