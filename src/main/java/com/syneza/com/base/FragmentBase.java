/*
 * Lets fragments that extend this class read the session token through a SessionManager built on
 * the host activity.
 */
package com.syneza.com.base;

import android.support.v4.app.Fragment;

import com.syneza.com.utils.SessionManager;

public class FragmentBase extends Fragment {

    public String getToken() {
        return new SessionManager(getActivity()).getToken();
    }
}
