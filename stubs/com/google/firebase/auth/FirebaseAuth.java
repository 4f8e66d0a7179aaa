// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth): there is no Firebase project; sign-in and
// sign-up are done at once and succeed (a listener is called as soon as it is added).
package com.google.firebase.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return doneTask();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return doneTask();
    }

    private Task<AuthResult> doneTask() {
        return new Task<AuthResult>() {
            @Override
            public Task<AuthResult> addOnCompleteListener(OnCompleteListener<AuthResult> listener) {
                // Runs the listener at once, on the caller's thread.
                listener.onComplete(this);
                return this;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }
        };
    }
}
