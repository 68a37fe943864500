// Part of the identity SDK stand-in, not an SDK class: the sign-in service's side. It keeps the
// account this device registered, the tokens and cookies issued to it, the customer attributes the
// service holds for it, and the device's serial number. The state lives in the application's private
// preferences, so every SDK object of the application sees the same state, and it outlives a restart
// of the app, as a device's registration does.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.security.SecureRandom;

public final class IdentityService {
    private static final String ACCOUNT = "account";
    private static final String SERIAL = "serial";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences state;

    private IdentityService(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        state = app.getSharedPreferences("identity_service", Context.MODE_PRIVATE);
    }

    public static IdentityService of(Context context) {
        return new IdentityService(context);
    }

    /** What the service holds for the customer of a registered account, e.g. "PFM" or "COR". */
    public void setAttribute(String account, String key, String value) {
        if (isRegistered(account)) {
            state.edit().putString("attribute/" + account + "/" + key, value).apply();
        }
    }

    String account() {
        return state.getString(ACCOUNT, null);
    }

    boolean isRegistered(String account) {
        return account != null && account.equals(account());
    }

    /** Registers a new account for this device, in place of any earlier one. */
    synchronized String register() {
        deregister();
        String account = "amzn1.account." + random(14);
        state.edit().putString(ACCOUNT, account).apply();
        return account;
    }

    /** Removes the account and all that was issued to it; false when none was registered. */
    synchronized boolean deregister() {
        if (account() == null) {
            return false;
        }
        SharedPreferences.Editor editor = state.edit();
        for (String key : state.getAll().keySet()) {
            if (!key.equals(SERIAL)) {
                editor.remove(key);
            }
        }
        editor.apply();
        return true;
    }

    /** The token of this key for the account, made when first asked; null for no such account. */
    synchronized String token(String account, String tokenKey) {
        if (!isRegistered(account)) {
            return null;
        }
        String key = "token/" + account + "/" + tokenKey;
        String token = state.getString(key, null);
        if (token == null) {
            token = random(32);
            state.edit().putString(key, token).apply();
        }
        return token;
    }

    /** The account's cookies for the host, made when first asked; null for no such account. */
    synchronized String[] cookies(String account, String host) {
        if (!isRegistered(account)) {
            return null;
        }
        String key = "cookies/" + account + "/" + host;
        String cookies = state.getString(key, null);
        if (cookies == null) {
            cookies = "session-id=" + random(10) + "\nsession-token=" + random(24);
            state.edit().putString(key, cookies).apply();
        }
        return cookies.split("\n");
    }

    String attribute(String account, String key) {
        return isRegistered(account) ? state.getString("attribute/" + account + "/" + key, null) : null;
    }

    /** This install's serial number, made once. */
    synchronized String serialNumber() {
        String serial = state.getString(SERIAL, null);
        if (serial == null) {
            serial = random(8).toUpperCase();
            state.edit().putString(SERIAL, serial).apply();
        }
        return serial;
    }

    /** An error answer, with the keys callers read. */
    static Bundle error(MAPError error, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.amazon.map.error.errorCode", error.getErrorCode());
        bundle.putInt("com.amazon.dcp.sso.ErrorCode", error.getErrorCode());
        bundle.putString("com.amazon.dcp.sso.ErrorMessage", message);
        return bundle;
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
