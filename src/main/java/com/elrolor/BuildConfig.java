package com.elrolor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
