/*
 * Static logging facade with verbose, debug, info, warn, error and wtf entry points, most of them
 * overloaded to take a message alone, a tag, or an object. Every one of these methods has an empty
 * body, so calls have no effect. setDebugEnabled only stores a flag in a static field.
 */
package com.sohu.sohulive.util2;

public final class Logger {

    /**
     * Static, so a single value is shared by all callers. It stays false until setDebugEnabled is
     * called.
     */
    private static boolean debugEnabled = false;

    private Logger() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void verbose(Object o, String msg) {
    }

    public static void verbose(String msg) {
    }

    public static void verbose(String tag, String msg) {
    }


    public static void debug(Object o, String msg) {
    }

    public static void debug(String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(Object o, String msg) {
    }


    public static void info(String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warn(Object o, String msg) {
    }


    public static void warn(String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(Object o, String msg) {
    }


    public static void error(String msg) {
    }


    public static void error(String tag, String msg) {
    }

    public static void wtf(String tag, String msg) {
    }
}
