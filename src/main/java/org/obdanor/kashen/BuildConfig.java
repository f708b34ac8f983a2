package org.obdanor.kashen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
