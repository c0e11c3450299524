package com.facebook;

/**
 * Stand-in for the Facebook SDK's sign-in callback (the sign-in service is not rebuilt).
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
