/*
 * Connects ChngePasswordActivity to its layout. The constructor finds each required view in source
 * by id, stores it in the activity's fields, and puts debouncing click listeners on the save icon
 * and the back arrow that forward to the activity's onClick. unbind reverses this by clearing the
 * view fields and both listeners, and it may run only once.
 */
package com.syneza.com.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;

public class ChngePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value here marks the bindings as already released.
   */
  private ChngePasswordActivity target;

  /**
   * Kept so unbind can remove the listener from this same view later.
   */
  private View viewImageViewleft1;

  private View viewBackImg;

  public ChngePasswordActivity_ViewBinding(final ChngePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtnewPassword = Utils.findRequiredViewAsType(source, R.id.edtnewPassword, "field 'edtnewPassword'", EditText.class);
    target.edtcPassword = Utils.findRequiredViewAsType(source, R.id.edtcPassword, "field 'edtcPassword'", EditText.class);
    target.edtoldPassword = Utils.findRequiredViewAsType(source, R.id.edtoldPassword, "field 'edtoldPassword'", EditText.class);
    // The save icon is both a field and a click target, so it is found once as a plain View, cast
    // for the field and reused for the listener.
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
    // The back arrow has no field in the activity; it is looked up only to attach its listener.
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
    ChngePasswordActivity target = this.target;
    // A second unbind throws here instead of reaching the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtnewPassword = null;
    target.edtcPassword = null;
    target.edtoldPassword = null;
    target.imageViewleft1 = null;
    target.textView_hometitle = null;

    // Listeners are removed so the views stop forwarding clicks into the released activity.
    viewImageViewleft1.setOnClickListener(null);
    viewImageViewleft1 = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
