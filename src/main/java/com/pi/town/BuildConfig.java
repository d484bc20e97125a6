package com.pi.town;

/**
 * The build's settings, as the Android build generates them; this Maven build is the release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
