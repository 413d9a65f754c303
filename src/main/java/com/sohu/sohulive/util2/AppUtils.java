package com.sohu.sohulive.util2;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App helpers for numbers, dates and file uris.
 */
public class AppUtils {

    /**
     * Authority of update/UpdateLiveProvider, the app's FileProvider.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * A content uri other apps (camera, installer) may write to or read, served by the app's
     * FileProvider.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
    }

    /**
     * "1234567" gives "1,234,567". A text that is not a whole number is returned as given.
     */
    public static String formatWithCommas(String number) {
        try {
            return String.format(Locale.US, "%,d", Long.parseLong(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static int getDayOfMonth(long millis) {
        return calendarOf(millis).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1 for January to 12 for December.
     */
    public static int getMonthOfYear(long millis) {
        return calendarOf(millis).get(Calendar.MONTH) + 1;
    }

    /**
     * For example "2019-04-23 15:08".
     */
    public static String formatDateMinute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
