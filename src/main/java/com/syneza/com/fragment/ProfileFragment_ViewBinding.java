/*
 * Wires ProfileFragment to its view tree. The constructor looks up three display views and ten
 * tappable rows by id and stores the displays in the fragment's fields. It routes every row's taps
 * to the fragment's single onClick, which receives only the tapped view. unbind reverses this,
 * clearing the fragment's fields and each row's listener, and can run only once per binding.
 */
package com.syneza.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and uses that to detect a second call.
   */
  private ProfileFragment target;

  /**
   * Each clickable view is kept only so unbind can take its listener off again.
   */
  private View viewImgEdit;

  private View viewRlSavedPlace;

  private View viewRlFavouriate;

  private View viewRlPayment;

  private View viewRlPromotion;

  private View viewRlInvite;

  private View viewRlResturent;

  private View viewRlHelp;

  private View viewRlSettings;

  private View viewRlDriver;

  /**
   * The source view must contain every id looked up here; a missing view, or one of another type,
   * makes the lookup throw with the quoted field or method name in the message, so layout changes
   * must keep these ids and types.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "method 'onClick'");
    viewImgEdit = view;
    // Debouncing listener: after one click it ignores further clicks until the main thread has run
    // again, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten rows call this same method with the tapped view, so any branching happens on v's
        // id inside the fragment.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_savedPlace, "method 'onClick'");
    viewRlSavedPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favouriate, "method 'onClick'");
    viewRlFavouriate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment, "method 'onClick'");
    viewRlPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_promotion, "method 'onClick'");
    viewRlPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onClick'");
    viewRlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resturent, "method 'onClick'");
    viewRlResturent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    viewRlSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driver, "method 'onClick'");
    viewRlDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws rather than touching views it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // itself lives on.
    target.txt_name = null;
    target.txt_email = null;
    target.ivProfile = null;

    // Removing each listener drops the view's reference to the fragment before the field is
    // cleared.
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewRlSavedPlace.setOnClickListener(null);
    viewRlSavedPlace = null;
    viewRlFavouriate.setOnClickListener(null);
    viewRlFavouriate = null;
    viewRlPayment.setOnClickListener(null);
    viewRlPayment = null;
    viewRlPromotion.setOnClickListener(null);
    viewRlPromotion = null;
    viewRlInvite.setOnClickListener(null);
    viewRlInvite = null;
    viewRlResturent.setOnClickListener(null);
    viewRlResturent = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlSettings.setOnClickListener(null);
    viewRlSettings = null;
    viewRlDriver.setOnClickListener(null);
    viewRlDriver = null;
  }
}
