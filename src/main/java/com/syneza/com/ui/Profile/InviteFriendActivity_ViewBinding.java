/*
 * Wires InviteFriendActivity to its inflated layout: the constructor assigns the title field and
 * sends taps on back and invite to the activity's onClick. It keeps both clicked views so unbind
 * can detach their listeners. unbind may run only once, and afterwards the target field and both
 * listeners are cleared.
 */
package com.syneza.com.ui.Profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View viewBackImg;

  private View viewTxtInvite;

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_invite, "method 'onClick'");
    viewTxtInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_hometitle = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTxtInvite.setOnClickListener(null);
    viewTxtInvite = null;
  }
}
