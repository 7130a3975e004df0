package com.solbebex.bestpopstara1b2;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
