package com.facebook;

/**
 * Stand-in for the Facebook SDK's error type (the sign-in service is not rebuilt): the stand-in
 * sign-in never fails, so nothing throws it.
 */
public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
