package com.common;

/**
 * The build's constants that Android's build writes for this module; this build makes one type.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
