/*
 * Follows the profile tab to the settings screen and on to the privacy policy, checking which
 * activity each tap opens.
 */
package com.syneza.com.ui.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;

import org.junit.Test;

public class SettingsScreenTest extends AppTest {

    @Test
    public void settingsFromProfileOpensPrivacyPolicy() {
        signIn();
        MainActivity m = launch(MainActivity.class, null);
        click(root(m), R.id.txt_profile);
        click(root(m), R.id.rl_settings);
        Activity s = follow(m);
        assertTrue(s instanceof SettingActivity);
        click(root(s), R.id.rl_pp);
        Activity p = follow(s);
        assertTrue(p instanceof PrivacyPolicyActivity);
        // Only checks that the title text appears somewhere on screen.
        assertTrue(visibleText(root(p)).contains("Privacy Policy"));
    }
}
