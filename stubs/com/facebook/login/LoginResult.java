// Stand-in for com.facebook.login.LoginResult (Facebook Android SDK 4.x): the app reads nothing from it.
package com.facebook.login;

public class LoginResult {
}
