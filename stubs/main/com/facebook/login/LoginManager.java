package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's login manager (the sign-in service is not rebuilt): a login
 * signs in one fixed user with a new token and answers the registered callback at once, or
 * cancels when a test sets cancelLogin.
 */
public class LoginManager {

    /** The user id the stand-in signs in. */
    private static final String USER_ID = "100000000000001";

    /** Set by a test to have the next logins cancelled by the user. */
    public static boolean cancelLogin;

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Answers at once and ignores the permissions, while the SDK shows a login screen first.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (cancelLogin) {
            callback.onCancel();
            return;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), USER_ID);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
