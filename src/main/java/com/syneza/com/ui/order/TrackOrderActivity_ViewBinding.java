/*
 * Binds each @BindView field of TrackOrderActivity to its view inside a source view and routes
 * clicks on img_calldriver, txt_track and img_back to the activity's onClick. ButterKnife.bind in
 * the activity looks this class up by name and calls the constructor. unbind reverses the work: it
 * nulls every field, detaches the three click listeners and drops the target, and a second call
 * throws.
 */
package com.syneza.com.ui.order;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class TrackOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private TrackOrderActivity target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View viewCallDriver;
    private View viewTrack;
    private View viewBack;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, and the
     * description string names the field and method in that error, so a layout that drops one of
     * these ids fails at bind time rather than later.
     */
    public TrackOrderActivity_ViewBinding(final TrackOrderActivity target, View source) {
        this.target = target;

        View view;
        target.img_rest = Utils.findRequiredViewAsType(source, R.id.img_rest, "field 'img_rest'", ImageView.class);
        target.txt_restname = Utils.findRequiredViewAsType(source, R.id.txt_restname, "field 'txt_restname'", TextView.class);
        target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
        target.txt_remtime = Utils.findRequiredViewAsType(source, R.id.txt_remtime, "field 'txt_remtime'", TextView.class);
        target.txt_itemtotal = Utils.findRequiredViewAsType(source, R.id.txt_itemtotal, "field 'txt_itemtotal'", TextView.class);
        target.txt_tax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txt_tax'", TextView.class);
        target.txt_miamitax = Utils.findRequiredViewAsType(source, R.id.txt_miamitax, "field 'txt_miamitax'", TextView.class);
        target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
        target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
        target.txt_deliveryAmount = Utils.findRequiredViewAsType(source, R.id.txt_deliveryAmount, "field 'txt_deliveryAmount'", TextView.class);
        target.rl_coupan = Utils.findRequiredViewAsType(source, R.id.rl_coupan, "field 'rl_coupan'", RelativeLayout.class);
        target.txt_coupan = Utils.findRequiredViewAsType(source, R.id.txt_coupan, "field 'txt_coupan'", TextView.class);
        target.txt_totalpay = Utils.findRequiredViewAsType(source, R.id.txt_totalpay, "field 'txt_totalpay'", TextView.class);
        target.img_driver = Utils.findRequiredViewAsType(source, R.id.img_driver, "field 'img_driver'", ImageView.class);
        target.txt_drivername = Utils.findRequiredViewAsType(source, R.id.txt_drivername, "field 'txt_drivername'", TextView.class);
        // Clickable views go through the shared local: found once, cast for the field, stored for
        // unbind, then given a listener that forwards to the activity.
        view = Utils.findRequiredView(source, R.id.img_calldriver, "field 'img_calldriver' and method 'onClick'");
        target.img_calldriver = Utils.castView(view, R.id.img_calldriver, "field 'img_calldriver'", ImageView.class);
        viewCallDriver = view;
        // DebouncingOnClickListener ignores extra clicks that arrive before the first has been
        // handled, which keeps a quick double tap from starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern for the track button, whose click may open the driver view or post a pickup
        // request.
        view = Utils.findRequiredView(source, R.id.txt_track, "field 'txt_track' and method 'onClick'");
        target.txt_track = Utils.castView(view, R.id.txt_track, "field 'txt_track'", TextView.class);
        viewTrack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.txt_names = Utils.findRequiredViewAsType(source, R.id.txt_names, "field 'txt_names'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The back arrow is bound last of the three clickable views; its click finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields are assigned in no particular order; a new @BindView field in the activity needs
        // a matching line here and a matching null in unbind.
        target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
        target.llout = Utils.findRequiredViewAsType(source, R.id.llout, "field 'llout'", LinearLayout.class);
        target.ll_ordertrack = Utils.findRequiredViewAsType(source, R.id.ll_ordertrack, "field 'll_ordertrack'", LinearLayout.class);
        target.img_acceptvndor = Utils.findRequiredViewAsType(source, R.id.img_acceptvndor, "field 'img_acceptvndor'", ImageView.class);
        target.img_assigndriver = Utils.findRequiredViewAsType(source, R.id.img_assigndriver, "field 'img_assigndriver'", ImageView.class);
        target.img_preparing = Utils.findRequiredViewAsType(source, R.id.img_preparing, "field 'img_preparing'", ImageView.class);
        target.img_deliver = Utils.findRequiredViewAsType(source, R.id.img_deliver, "field 'img_deliver'", ImageView.class);
    }

    /**
     * Nulls every view field so the activity stops referencing the views, then detaches the kept
     * click listeners.
     */
    @Override
    public void unbind() {
        TrackOrderActivity target = this.target;
        // Checking the target first makes a second unbind fail with a clear message instead of a
        // NullPointerException on the cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_rest = null;
        target.txt_restname = null;
        target.txt_orderid = null;
        target.txt_remtime = null;
        target.txt_itemtotal = null;
        target.txt_tax = null;
        target.txt_miamitax = null;
        target.txt_tip = null;
        target.rl_tip = null;
        target.txt_deliveryAmount = null;
        target.rl_coupan = null;
        target.txt_coupan = null;
        target.txt_totalpay = null;
        target.img_driver = null;
        target.txt_drivername = null;
        target.img_calldriver = null;
        target.txt_track = null;
        target.appbar = null;
        target.rl_top = null;
        target.txt_names = null;
        target.mRecyclerView = null;
        target.img_back = null;
        target.ll_driver = null;
        target.llout = null;
        target.ll_ordertrack = null;
        target.img_acceptvndor = null;
        target.img_assigndriver = null;
        target.img_preparing = null;
        target.img_deliver = null;

        // The listeners are removed through the stored views because the activity's fields were
        // already nulled above.
        viewCallDriver.setOnClickListener(null);
        viewCallDriver = null;
        viewTrack.setOnClickListener(null);
        viewTrack = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
