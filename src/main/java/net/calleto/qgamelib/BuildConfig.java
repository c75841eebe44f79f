package net.calleto.qgamelib;

final public class BuildConfig {
    public final static boolean DEBUG = true;
}
