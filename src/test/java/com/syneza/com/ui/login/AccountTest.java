package com.syneza.com.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.ui.setting.ResetPasswordActivity;
import com.syneza.com.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Registration and password recovery run against the live server; each test makes its own account
 * so runs do not collide.
 */
public class AccountTest extends AppTest {

    @Test
    public void registerWithCountryCodeOpensMainScreenAndKeepsTheUser() {
        // Keeps the last eight digits of the clock, so each run uses a new email and number, e.g.
        // 123456789012 gives n = 56789012.
        String n = String.valueOf(System.nanoTime() % 100000000L);
        // Zero-padding keeps the mobile at nine digits, e.g. n = 1234 gives 400001234.
        String email = "new" + n + "@test.com", mobile = "4" + String.format("%08d", Long.parseLong(n));
        RegisterActivity a = launch(RegisterActivity.class, null);
        click(root(a), R.id.ccp);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);   // +61 +64 +1 +44 +91
        assertEquals("+44", text(root(a), R.id.ccp));
        submit(a, "New User", email, mobile, "secret12", true);
        // Peek leaves the started intent queued, so the get below still finds it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SessionManager session = new SessionManager(context());
        assertEquals(email, session.getUser().getEmail());
        // The stored token must be accepted by an endpoint that needs a session.
        assertEquals(200, call("GET", "api/cards", session.getToken(), null).get("code").getAsInt());
        // the number was registered under the chosen calling code
        assertEquals(200, call("POST", "api/user/forgot-password", null, "{\"identity\":\"44" + mobile + "\"}").get("code").getAsInt());
    }

    /**
     * Empty or malformed fields stop at a toast; only the last submission reaches the server,
     * whose reply comes in a dialog.
     */
    @Test
    public void registerChecksEachFieldThenShowsTheServerMessage() {
        RegisterActivity a = launch(RegisterActivity.class, null);
        assertEquals("Please enter name", submit(a, "", "a@test.com", "412345678", "secret12", true));
        assertEquals("Please enter email", submit(a, "Ann", "", "412345678", "secret12", true));
        assertEquals("Please enter a valid email", submit(a, "Ann", "a@", "412345678", "secret12", true));
        assertEquals("Please enter mobile number", submit(a, "Ann", "a@test.com", "", "secret12", true));
        // Four digits count as too short, while the nine-digit 412345678 passes.
        assertEquals("Please enter a valid mobile number", submit(a, "Ann", "a@test.com", "4123", "secret12", true));
        assertEquals("Please enter password", submit(a, "Ann", "a@test.com", "412345678", "", true));
        assertEquals("Please accept the terms and conditions", submit(a, "Ann", "a@test.com", "412345678", "secret12", false));
        String used = signIn();
        submit(a, "Ann", used, "412345678", "secret12", true);
        // The dialog can exist before its message view does, so wait for both.
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        assertEquals("An account with this email already exists", ((TextView) dialog().findViewById(R.id.txt_dialogmsg)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsAnOtpThatLetsTheUserSetANewPassword() {
        String email = signIn();
        // A blank token makes the app run the flow with no session.
        new SessionManager(context()).putString("ACCESS_TOKEN", "");
        ForgotPasswordActivity f = launch(ForgotPasswordActivity.class, null);
        type(root(f), R.id.edtEmail, email);
        click(root(f), R.id.update_btn);
        await(() -> shadowOf(f).peekNextStartedActivity() != null);
        OtpActivity o = (OtpActivity) follow(f);
        String otp = otpFor(email);
        int[] pins = {R.id.edt_pin1, R.id.edt_pin2, R.id.edt_pin3, R.id.edt_pin4};
        for (int i = 0; i < 4; i++) type(root(o), pins[i], otp.substring(i, i + 1));   // the last digit verifies
        await(() -> shadowOf(o).peekNextStartedActivity() != null);
        ResetPasswordActivity r = (ResetPasswordActivity) follow(o);
        type(root(r), R.id.edtnewPassword, "renewed77");
        type(root(r), R.id.edtcPassword, "renewed77");
        click(root(r), R.id.update_btn);
        await(r::isFinishing);
        String login = "{\"email\":\"" + email + "\",\"password\":\"";
        assertEquals(200, call("POST", "api/user/login", null, login + "renewed77\"}").get("code").getAsInt());
        // The old password failing with 400 shows it was replaced, not just added.
        assertEquals(400, call("POST", "api/user/login", null, login + "secret12\"}").get("code").getAsInt());
    }

    /**
     * Fills every field, sets the terms box and submits, returning the toast that carries the
     * validation message.
     */
    private static String submit(RegisterActivity a, String name, String email, String mobile, String password, boolean terms) {
        type(root(a), R.id.edtName, name);
        type(root(a), R.id.edtEmail, email);
        type(root(a), R.id.edtmobile, mobile);
        type(root(a), R.id.edtPassword, password);
        ((CheckBox) a.findViewById(R.id.chkpp)).setChecked(terms);
        click(root(a), R.id.login_btn);
        return toast();
    }
}
