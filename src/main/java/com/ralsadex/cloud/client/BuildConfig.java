package com.ralsadex.cloud.client;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
