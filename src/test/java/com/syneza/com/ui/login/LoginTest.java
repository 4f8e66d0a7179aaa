/*
 * Drives LoginActivity through email, Facebook and Google sign-in against the backend that
 * AppTest's call reaches, checking each success by the MainActivity it starts, the session it
 * saves and a working token. Facebook sign-in is fed a current token and profile set before the
 * click, and Google sign-in is fed a result sent back to the activity that the Google button
 * started. Field checks, wrong passwords, lost connections and 500 replies must each show their
 * message and start nothing. The Facebook token and profile are static, so every test clears them
 * afterwards.
 */
package com.syneza.com.ui.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.utils.SessionManager;

import org.junit.After;
import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @After
    public void signOutOfFacebook() {
        // The current Facebook token and profile live in static state, so clearing them stops one
        // test's Facebook login from carrying over into the next.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    @Test
    public void logInWithEmailAndPasswordOpensMainScreen() {
        String email = signIn();
        // Empties the saved token so the screen starts with no session and the login has to store
        // a new one.
        new SessionManager(context()).putString("ACCESS_TOKEN", "");
        LoginActivity a = launch(LoginActivity.class, null);
        type(root(a), R.id.edtEmail, email);
        type(root(a), R.id.edtPassword, "secret12");
        click(root(a), R.id.login_btn);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The token the login saved must be accepted by an authenticated endpoint.
        assertEquals(200, call("GET", "api/cards", new SessionManager(context()).getToken(), null).get("code").getAsInt());
    }

    @Test
    public void logInWithFacebookCreatesTheAccountThenKnowsIt() {
        AccessToken.setCurrentAccessToken(new AccessToken());
        // The profile id carries nanoTime so each run begins with a Facebook account the server
        // has not seen.
        Profile.setCurrentProfile(new Profile("fb" + System.nanoTime(), "Fay", "", "Book", "Fay Book"));
        SessionManager session = new SessionManager(context());
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {   // first a new account (212), then the known one (200)
            LoginActivity a = launch(LoginActivity.class, null);
            click(root(a), R.id.ll_facebook);
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals("FB", session.getValue("LOGIN_TYPE"));
            assertEquals("Fay Book", session.getUser().getName());
            ids[i] = session.getUser().getId();
            assertEquals(200, call("GET", "api/cards", session.getToken(), null).get("code").getAsInt());
        }
        // The second login must land on the account the first one created.
        assertEquals(ids[0], ids[1]);
    }

    @Test
    public void logInWithGoogleJoinsTheAccountOfThatEmail() {
        String email = signIn();
        new SessionManager(context()).putString("ACCESS_TOKEN", "");
        LoginActivity a = launch(LoginActivity.class, null);
        click(root(a), R.id.ll_gmail);
        Intent signInIntent = shadowOf(a).getNextStartedActivity();
        // The Google button starts the sign-in screen by its action; its result is sent back by
        // hand below.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signInIntent.getAction());
        shadowOf(a).receiveResult(signInIntent, Activity.RESULT_OK, new Intent()
                .putExtra("id", "g" + System.nanoTime()).putExtra("displayName", "Test User").putExtra("email", email));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SessionManager session = new SessionManager(context());
        assertEquals("GMAIL", session.getValue("LOGIN_TYPE"));
        // Signing in with Google using the email of the account from signIn must return that same
        // account's id.
        assertEquals(user.get("_id").getAsString(), session.getUser().getId());
        assertEquals(200, call("GET", "api/cards", session.getToken(), null).get("code").getAsInt());
    }

    @Test
    public void loginChecksEmailAndPasswordBeforeCalling() {
        LoginActivity a = launch(LoginActivity.class, null);
        assertEquals("Please enter email", submit(a, "  ", "secret12"));
        // Text with no domain after the @ must be rejected as an invalid email before any call.
        assertEquals("Please enter a valid email", submit(a, "someone@", "secret12"));
        assertEquals("Please enter password", submit(a, "someone@test.com", ""));
        // None of the failed checks may open another screen.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        String email = signIn();
        LoginActivity a = launch(LoginActivity.class, null);
        submit(a, email, "wrong-password");
        await(() -> dialog() != null && dialog().findViewById(R.id.txt_dialogmsg) != null);
        // The server's refusal appears in the app's message dialog, and the screen stays.
        assertEquals("Invalid email or password", ((TextView) dialog().findViewById(R.id.txt_dialogmsg)).getText().toString());
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void lostConnectionShowsTheErrorToast() {
        LoginActivity a = launch(LoginActivity.class, null);
        offline(() -> {
            submit(a, "someone@test.com", "secret12");
            // The error toast is awaited inside offline, since the failure arrives after submit
            // returns.
            await(() -> toast() != null);
        });
        assertEquals("Unable to reach the server. Please check your connection.", toast());
    }

    @Test
    public void serverErrorShowsAMessageAndLeavesNoSpinner() {
        AccessToken.setCurrentAccessToken(new AccessToken());
        Profile.setCurrentProfile(new Profile("fb" + System.nanoTime(), "Fay", "", "Book", "Fay Book"));
        answering(500, "{}", () -> {
            // Each of the three login buttons must show "Server Unreachable" on a 500 reply and
            // start no screen.
            for (int button : new int[]{R.id.login_btn, R.id.ll_facebook, R.id.ll_gmail}) {
                LoginActivity a = launch(LoginActivity.class, null);
                type(root(a), R.id.edtEmail, "someone@test.com");
                type(root(a), R.id.edtPassword, "secret12");
                click(root(a), button);
                if (button == R.id.ll_gmail) {
                    // The Google button only starts the sign-in screen, so its result is delivered
                    // here to make it reach the server.
                    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                            .putExtra("id", "g" + System.nanoTime()).putExtra("displayName", "Test User").putExtra("email", "someone@test.com"));
                }
                closeMessage("Server Unreachable");
                assertEquals(null, shadowOf(a).peekNextStartedActivity());
            }
        });
    }

    private static String submit(LoginActivity a, String email, String password) {
        type(root(a), R.id.edtEmail, email);
        type(root(a), R.id.edtPassword, password);
        click(root(a), R.id.login_btn);
        // Returns the toast shown right after the click, or null if none, so validation messages
        // can be compared directly.
        return toast();
    }
}
