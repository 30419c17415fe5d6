/*
 * Singleton wrapper over android.util.Log: each of the four level methods tags the message with
 * the caller class's simple name and prepends a fixed prefix.
 */
package com.fenrorio.bestmassagevideos.utils;

import android.util.Log;

public class Logger {
    private static final String PREFIX = "FunnyVideos: ";
    /**
     * A compile-time constant; when set to false, every log method skips its call to Log entirely.
     */
    private static final boolean ENABLE_LOG = true;

    private static final Logger ourInstance = new Logger();

    public static Logger getInstance() {
        return ourInstance;
    }

    private Logger() {
    }

    public void logD(Class<?> ref, String text) {
        if (ENABLE_LOG) {
            // ref must be non-null, since its simple name is read for the tag.
            Log.d(ref.getSimpleName(), PREFIX + text);
        }
    }

    public void logE(Class<?> ref, String text) {
        if (ENABLE_LOG) {
            Log.e(ref.getSimpleName(), PREFIX + text);
        }
    }

    public void logV(Class<?> ref, String text) {
        if (ENABLE_LOG) {
            Log.v(ref.getSimpleName(), PREFIX + text);
        }
    }

    public void logI(Class<?> ref, String text) {
        if (ENABLE_LOG) {
            Log.i(ref.getSimpleName(), PREFIX + text);
        }
    }
}
