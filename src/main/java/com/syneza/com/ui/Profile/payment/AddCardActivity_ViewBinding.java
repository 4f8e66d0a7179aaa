/*
 * Connects AddCardActivity's form fields, spinners, title and its two clickable images to the
 * layout, and clears them again on unbind. Each field is found by id as a required view of the
 * expected type. The save icon and the back image get debouncing listeners that call the
 * activity's onClick, which tells them apart by view id. References to those two views are kept
 * only so that unbind can remove their listeners.
 */
package com.syneza.com.ui.Profile.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View imageViewleft1ClickView;

  private View backImgClickView;

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has another view type, naming the
    // field in the message.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtcardno = Utils.findRequiredViewAsType(source, R.id.edtcardno, "field 'edtcardno'", EditText.class);
    target.edtCvv = Utils.findRequiredViewAsType(source, R.id.edtCvv, "field 'edtCvv'", EditText.class);
    target.spnmonth = Utils.findRequiredViewAsType(source, R.id.spnmonth, "field 'spnmonth'", Spinner.class);
    target.spnyear = Utils.findRequiredViewAsType(source, R.id.spnyear, "field 'spnyear'", Spinner.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    // imageViewleft1 is both a field and a click target, so it is found once, cast into the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.imageViewleft1, "field 'imageViewleft1' and method 'onClick'");
    target.imageViewleft1 = Utils.castView(view, R.id.imageViewleft1, "field 'imageViewleft1'", ImageView.class);
    imageViewleft1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back_img has no field in the activity and is looked up only to receive a click listener.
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
    AddCardActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtcardno = null;
    target.edtCvv = null;
    target.spnmonth = null;
    target.spnyear = null;
    target.textView_hometitle = null;
    target.imageViewleft1 = null;

    // Removing the listeners means the views no longer call back into the released activity.
    imageViewleft1ClickView.setOnClickListener(null);
    imageViewleft1ClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
