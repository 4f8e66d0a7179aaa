/*
 * Base activity whose getToken returns the session token from a SessionManager built on this
 * activity.
 */
package com.syneza.com.base;

import android.support.v7.app.AppCompatActivity;

import com.syneza.com.utils.SessionManager;

public class PermissionActivity extends AppCompatActivity {

    public String getToken() {
        return new SessionManager(this).getToken();
    }
}
