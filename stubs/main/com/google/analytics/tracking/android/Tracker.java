package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics' tracker (the analytics service is not rebuilt): only named as a
 * field type, nothing is sent.
 */
public class Tracker {
}
