// Stand-in for com.facebook.login.widget.LoginButton (Facebook Android SDK 4.x): a Button for layouts. A click
// runs the listener given to setOnClickListener, then reports onSuccess to the registered callback when a
// current AccessToken is set, else onCancel. The read permissions are not looked at.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;
    private OnClickListener externalOnClickListener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (externalOnClickListener != null) {
                    externalOnClickListener.onClick(v);
                }
                if (callback != null) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        callback.onSuccess(new LoginResult());
                    } else {
                        callback.onCancel();
                    }
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        externalOnClickListener = l;
    }

    public void setReadPermissions(List<String> permissions) {
    }

    /**
     * The CallbackManager is ignored; results go straight to the callback, and a second call
     * replaces it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
