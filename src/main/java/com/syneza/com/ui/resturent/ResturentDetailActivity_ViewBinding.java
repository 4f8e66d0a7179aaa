/*
 * Binds the restaurant detail screen's views to the activity's fields and sends clicks on the
 * favourite icon, the cart row and the back image to the activity's one onClick, which tells them
 * apart by the view it receives. The constructor must run after the layout holding every id is in
 * place, because each lookup throws when an id is missing or its view has another type. unbind
 * undoes all of it: it nulls the fields, detaches the three listeners and may run only once.
 */
package com.syneza.com.ui.resturent;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ResturentDetailActivity_ViewBinding implements Unbinder {
  private ResturentDetailActivity target;

  /**
   * Each clickable view is kept here as well as in the target, so unbind can still detach its
   * listener after the target's fields are nulled.
   */
  private View viewImgFav;

  private View viewRlCart;

  private View viewBackImg;

  public ResturentDetailActivity_ViewBinding(final ResturentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // One lookup serves both the field and the listener, and the separate cast names the field in
    // the error if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_fav, "field 'img_fav' and method 'onClick'");
    target.img_fav = Utils.castView(view, R.id.img_fav, "field 'img_fav'", ImageView.class);
    viewImgFav = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click has been
    // released on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_rest = Utils.findRequiredViewAsType(source, R.id.img_rest, "field 'img_rest'", ImageView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_rating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txt_rating'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.switch_veg = Utils.findRequiredViewAsType(source, R.id.switch_veg, "field 'switch_veg'", Switch.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rl_cart' and method 'onClick'");
    target.rl_cart = Utils.castView(view, R.id.rl_cart, "field 'rl_cart'", RelativeLayout.class);
    viewRlCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_cartcount = Utils.findRequiredViewAsType(source, R.id.txt_cartcount, "field 'txt_cartcount'", TextView.class);
    target.txt_cartamount = Utils.findRequiredViewAsType(source, R.id.txt_cartamount, "field 'txt_cartamount'", TextView.class);
    // back_img is bound only for its click and has no field in the activity, so viewBackImg is the
    // only reference unbind has to it.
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
    ResturentDetailActivity target = this.target;
    // The target is read and nulled before anything else, so a second unbind fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;
    target.img_fav = null;
    target.img_rest = null;
    target.txt_address = null;
    target.txt_rating = null;
    target.txt_time = null;
    target.switch_veg = null;
    target.tabLayout = null;
    target.mPager = null;
    target.rl_cart = null;
    target.txt_cartcount = null;
    target.txt_cartamount = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    viewImgFav.setOnClickListener(null);
    viewImgFav = null;
    viewRlCart.setOnClickListener(null);
    viewRlCart = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
