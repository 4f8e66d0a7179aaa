/*
 * Wires ResetPasswordActivity to its layout. The constructor looks up the two password fields and
 * the two toggle labels as required views. It also attaches debouncing click listeners to the two
 * toggles, the back arrow and the update button, and each forwards to the activity's onClick.
 * unbind clears the four view fields and all four listeners, and throws if called a second time.
 */
package com.syneza.com.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, which is how a repeated unbind is detected.
   */
  private ResetPasswordActivity target;

  /**
   * Each of these four views is kept only so unbind can remove its listener.
   */
  private View viewShowNewPassword;

  private View viewShowCPassword;

  private View viewBackImg;

  private View viewUpdateBtn;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtnewPassword = Utils.findRequiredViewAsType(source, R.id.edtnewPassword, "field 'edtnewPassword'", EditText.class);
    target.edtcPassword = Utils.findRequiredViewAsType(source, R.id.edtcPassword, "field 'edtcPassword'", EditText.class);
    // The toggle is found once as a View, so one reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.txt_shownewpassword, "field 'txt_shownewpassword' and method 'onClick'");
    target.txt_shownewpassword = Utils.castView(view, R.id.txt_shownewpassword, "field 'txt_shownewpassword'", TextView.class);
    viewShowNewPassword = view;
    // Butterknife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a rapid double tap reaches onClick once and the toggle does not flip
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_showcpassword, "field 'txt_showcpassword' and method 'onClick'");
    target.txt_showcpassword = Utils.castView(view, R.id.txt_showcpassword, "field 'txt_showcpassword'", TextView.class);
    viewShowCPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The update button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onClick'");
    viewUpdateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtnewPassword = null;
    target.edtcPassword = null;
    target.txt_shownewpassword = null;
    target.txt_showcpassword = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // released activity.
    viewShowNewPassword.setOnClickListener(null);
    viewShowNewPassword = null;
    viewShowCPassword.setOnClickListener(null);
    viewShowCPassword = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
  }
}
