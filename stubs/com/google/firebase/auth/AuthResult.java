// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth): the app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
