package com.ixneria;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
