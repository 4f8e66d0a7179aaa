/*
 * Connects LoginActivity's fields to views found under a given root view, sends clicks on six of
 * them to LoginActivity.onClick, and undoes all of this in unbind. The constructor looks up each
 * required view by id and casts it to the field's type. The six clickable views are also kept in
 * this class so unbind can remove their listeners. unbind can run once; a second call throws.
 */
package com.syneza.com.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneza.com.R;
import com.facebook.login.widget.LoginButton;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    private LoginActivity target;

    /**
     * These view fields exist only so unbind can detach the click listeners set in the
     * constructor.
     */
    private View viewForgotPassword;

    private View viewLoginBtn;

    private View viewShowPassword;

    private View viewFacebook;

    private View viewGmail;

    private View viewSignup;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another type, the lookup throws, and the given
        // description names the field in the message.
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_forgotpassword, "field 'txt_forgotpassword' and method 'onClick'");
        target.txt_forgotpassword = Utils.castView(view, R.id.txt_forgotpassword, "field 'txt_forgotpassword'", TextView.class);
        viewForgotPassword = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click posted before the previous
        // one is handled, then doClick forwards to the activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
        target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_showpassword, "field 'txt_showpassword' and method 'onClick'");
        target.txt_showpassword = Utils.castView(view, R.id.txt_showpassword, "field 'txt_showpassword'", TextView.class);
        viewShowPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook' and method 'onClick'");
        target.ll_facebook = Utils.castView(view, R.id.ll_facebook, "field 'll_facebook'", LinearLayout.class);
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gmail, "field 'll_gmail' and method 'onClick'");
        target.ll_gmail = Utils.castView(view, R.id.ll_gmail, "field 'll_gmail'", LinearLayout.class);
        viewGmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_signup, "field 'txt_signup' and method 'onClick'");
        target.txt_signup = Utils.castView(view, R.id.txt_signup, "field 'txt_signup'", TextView.class);
        viewSignup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // login_button gets no listener here; LoginActivity.initViews sets its own listener and
        // Facebook callback.
        target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", LoginButton.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of setting fields of a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtEmail = null;
        target.edtPassword = null;
        target.txt_forgotpassword = null;
        target.login_btn = null;
        target.txt_showpassword = null;
        target.ll_facebook = null;
        target.ll_gmail = null;
        target.txt_signup = null;
        target.login_button = null;

        // Removing the listeners drops the anonymous classes, so the views stop holding references
        // back to the activity through them.
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewShowPassword.setOnClickListener(null);
        viewShowPassword = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewGmail.setOnClickListener(null);
        viewGmail = null;
        viewSignup.setOnClickListener(null);
        viewSignup = null;
    }
}
