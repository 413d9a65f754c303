package com.live.common.util.text;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Null-safe conversions of the texts the server sends: a null text reads as "", a missing or
 * malformed number as 0. The several names are the ones the callers use for the same conversions.
 */
public class LocalizedText {

    /** The text, or "" for null. */
    public static String localize(String text) {
        return text == null ? "" : text;
    }

    public static String get(String text) {
        return localize(text);
    }

    public static String convert(String text) {
        return localize(text);
    }

    public static String text(String text) {
        return localize(text);
    }

    public static String toSafeString(String text) {
        return localize(text);
    }

    /** The number in the text, or 0. */
    public static long localizeLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long localizeId(String text) {
        return localizeLong(text);
    }

    public static long longValue(String text) {
        return localizeLong(text);
    }

    public static long parseLong(String text) {
        return localizeLong(text);
    }

    public static long toLong(String text) {
        return localizeLong(text);
    }

    public static int localizeInt(String text) {
        return (int) localizeLong(text);
    }

    public static int intValue(String text) {
        return localizeInt(text);
    }

    public static int toInt(String text) {
        return localizeInt(text);
    }

    public static byte localizeByte(String text) {
        return (byte) localizeLong(text);
    }

    public static byte enumValue(String text) {
        return localizeByte(text);
    }

    /**
     * The parts of the text between the separators (a plain string, not a pattern); empty for
     * null.
     */
    public static ArrayList<String> split(String text, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        parts.add(text.substring(start));
        return parts;
    }
}
