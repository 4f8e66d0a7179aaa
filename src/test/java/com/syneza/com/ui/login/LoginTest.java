package com.syneza.com.ui.login;

import static org.junit.Assert.assertEquals;

import com.syneza.com.AppTest;
import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.utils.SessionManager;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void logInWithEmailAndPasswordOpensMainScreen() {
        String email = signIn();
        new SessionManager(context()).putString("ACCESS_TOKEN", "");
        LoginActivity a = launch(LoginActivity.class, null);
        type(root(a), R.id.edtEmail, email);
        type(root(a), R.id.edtPassword, "secret12");
        click(root(a), R.id.login_btn);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(token.length(), new SessionManager(context()).getToken().length());
    }
}
