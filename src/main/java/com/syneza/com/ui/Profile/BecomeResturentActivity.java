/*
 * Reuses HelpActivity's screen with its own layout and title string.
 */
package com.syneza.com.ui.Profile;

import com.syneza.com.R;

public class BecomeResturentActivity extends HelpActivity {

    public BecomeResturentActivity() {
        super(R.layout.activity_become_resturent, R.string.become_resturent);
    }
}
