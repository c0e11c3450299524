package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager (the sign-in service is not rebuilt): the
 * stand-in LoginManager answers its callback at once, so no activity result is ever pending.
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * Handles nothing here, while the SDK's handles its login results.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
