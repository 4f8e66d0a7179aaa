/*
 * Covers the change-password screen and logout. submit() fills the three password fields, taps the
 * save image and returns the latest toast, so local field checks are read from toasts. The
 * server's refusal is read from a dialog instead. Password changes are confirmed by logging in
 * through call() directly, bypassing the screen.
 */
package com.syneza.com.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syneza.com.AppTest;
import com.syneza.com.R;
import com.syneza.com.ui.login.LoginActivity;
import com.syneza.com.utils.SessionManager;

import org.junit.Test;

public class SettingTest extends AppTest {

    @Test
    public void changePasswordThenTheNewOneLogsIn() {
        // signIn returns the email it registered; its password is secret12, which the old-password
        // field uses below.
        String email = signIn();
        ChngePasswordActivity a = launch(ChngePasswordActivity.class, null);
        submit(a, "secret12", "changed34", "changed34");
        await(a::isFinishing);
        assertEquals("Password changed successfully", toast());
        String login = "{\"email\":\"" + email + "\",\"password\":\"";
        assertEquals(200, call("POST", "api/user/login", null, login + "changed34\"}").get("code").getAsInt());
        // The old password is refused once it has been changed.
        assertEquals(400, call("POST", "api/user/login", null, login + "secret12\"}").get("code").getAsInt());
    }

    @Test
    public void changePasswordChecksTheFieldsThenShowsTheServerMessage() {
        signIn();
        ChngePasswordActivity a = launch(ChngePasswordActivity.class, null);
        // Each call breaks one field, giving the checks in order: old password, new password,
        // length, then match.
        assertEquals("Please enter old password", submit(a, "", "changed34", "changed34"));
        assertEquals("Please enter new password", submit(a, "secret12", "", "changed34"));
        // "short" has 5 characters, one under the 6 required.
        assertEquals("Password must be at least 6 characters", submit(a, "secret12", "short", "changed34"));
        assertEquals("Passwords do not match", submit(a, "secret12", "changed34", "changed35"));
        // These values pass every local check, so the request reaches the server and its message
        // arrives in a dialog rather than a toast.
        submit(a, "not-mine", "changed34", "changed34");
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals("Old password is incorrect", ((TextView) dialog().findViewById(R.id.txt_dialogmsg)).getText().toString());
    }

    @Test
    public void logoutFromThePopupOpensLoginAndEndsTheSession() {
        signIn();
        SettingActivity a = launch(SettingActivity.class, null);
        click(root(a), R.id.rl_logout);
        popup().findViewById(R.id.txt_yes).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out leaves LOGIN_STATE set to "no" in SessionManager.
        assertEquals("no", new SessionManager(context()).getValue("LOGIN_STATE"));
        // The token issued at sign-in is now refused with 401, so the server session ended as
        // well.
        assertEquals(401, call("GET", "api/cards", token, null).get("code").getAsInt());
    }

    /**
     * Returns toast() straight after the tap, which is where the local validation messages appear.
     */
    private static String submit(ChngePasswordActivity a, String oldPassword, String newPassword, String confirm) {
        type(root(a), R.id.edtoldPassword, oldPassword);
        type(root(a), R.id.edtnewPassword, newPassword);
        type(root(a), R.id.edtcPassword, confirm);
        click(root(a), R.id.imageViewleft1);
        return toast();
    }
}
