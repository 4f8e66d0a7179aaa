/*
 * Reuses HelpActivity's screen with its own layout and title string.
 */
package com.syneza.com.ui.Profile;

import com.syneza.com.R;

public class BecomeDriverActivity extends HelpActivity {

    public BecomeDriverActivity() {
        super(R.layout.activity_become_driver, R.string.become_driver);
    }
}
