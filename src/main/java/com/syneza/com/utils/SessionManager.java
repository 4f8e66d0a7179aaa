/*
 * Keeps the session in the app's private "SynezaPrefs" preferences: plain strings by key, and the
 * user and address as Gson JSON. Every instance, including each new one that getInstance makes,
 * reads and writes the same file.
 */
package com.syneza.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syneza.com.data.model.user.User;
import com.syneza.com.data.model2.Address2;

public class SessionManager {

    private static final String PREF_NAME = "SynezaPrefs";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String USER_ID = "USER_ID";
    private static final String USER = "USER";
    private static final String ADDRESS = "ADDRESS";

    private SharedPreferences prefs;
    private Gson gson = new Gson();

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        return new SessionManager(context);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public void saveValue(String key, String value) {
        putString(key, value);
    }

    public String getValue(String key) {
        // A key that was never stored reads as "", not null.
        return prefs.getString(key, "");
    }

    public String getToken() {
        // The token is read under ACCESS_TOKEN, which this class writes only through putString or
        // saveValue.
        return getValue(ACCESS_TOKEN);
    }

    public void saveUserId(String userId) {
        putString(USER_ID, userId);
    }

    public void saveUser(User user) {
        putString(USER, gson.toJson(user));
    }

    public User getUser() {
        // With no user stored the string is null, and Gson returns null for it rather than
        // throwing.
        return gson.fromJson(prefs.getString(USER, null), User.class);
    }

    public void saveAddress(Address2 address) {
        putString(ADDRESS, gson.toJson(address));
    }

    public Address2 getAddress() {
        return gson.fromJson(prefs.getString(ADDRESS, null), Address2.class);
    }

    public Address2 getSavedAddress() {
        return getAddress();
    }
}
