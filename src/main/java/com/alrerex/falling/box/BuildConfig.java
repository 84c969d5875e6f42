package com.alrerex.falling.box;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
