/*
 * Converts Unix timestamps, mostly given as decimal strings of seconds, into display text for
 * dates, weekdays, clock times, time slots and durations, and computes day, week and month
 * boundaries. Most methods first call parseSecondsToMillis, which turns empty or non-numeric text
 * into 0. They then format with a new SimpleDateFormat or Calendar made per call, in the device's
 * default zone and locale; formatClockTime and its two callers use Asia/Shanghai instead. Weekday
 * text from the E pattern has 星期 shortened to 周, and week arithmetic counts Monday as 1 through
 * Sunday as 7 via getWeekdayIndex. The static methods keep no state between calls, and
 * SecondTicker posts a message to a Handler about once a second.
 */
package com.sohu.sohulive.util2;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A Collection of static methods to parse and format date time read or write to UI or data base
 *
 */

public class TimeUtils {
    /**
     * Milliseconds in one day, 86,400,000, which still fits in an int; isToday and
     * isSinceYesterday take the current time modulo this value.
     */
    public static final int DAY_MILLIS = 60 * 60 * 24 * 1000;
    /**
     * Eight hours in milliseconds, 28,800,000; subtracting it from a UTC midnight gives 16:00 UTC
     * the day before, which is midnight in a zone eight hours ahead of UTC.
     */
    public static final int EIGHT_HOURS_MILLIS = 60 * 60 * 8 * 1000;

    //计算机一个月的毫秒数
    public static final long THIRTY_DAYS_MILLIS = 60 * 60 * 24 * 1000L * 30;


    /**
     * The characters for zero through ten in order, so index n holds the character for n, from 0
     * to 10.
     */
    public final static char[] CHINESE_DIGITS = "零一二三四五六七八九十".toCharArray();

    /**
     * Parses text such as 2016-07-08 21:22 in the device's default time zone and returns epoch
     * milliseconds. Any failure, including unparseable or null text, is caught and printed, and
     * the method returns 0, so callers cannot tell a failure from the epoch itself.
     */
    public static long parseMinuteTime(String minuteTime) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long dateValue = 0;
        try {
            dateValue = sf.parse(minuteTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateValue;
    }

    /**
     * Parses a yyyy-MM-dd date to the epoch milliseconds of local midnight on that day, using the
     * default locale; like parseMinuteTime it prints any exception and returns 0.
     */
    public static long parseDate(String date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        long dateValue = 0;
        try {
            dateValue = sf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateValue;
    }

    /**
     * Formats epoch milliseconds with any SimpleDateFormat pattern. It is an instance method, so
     * callers need a TimeUtils object, unlike the static helpers around it.
     */
    public String formatTimestamp(long time, String format) {
        return new SimpleDateFormat(format)
                .format(new Date(time));
    }

    /**
     * Takes a timestamp in seconds as text and returns its two-digit day of month in the default
     * zone, for example 08. Empty input gives an empty string; non-numeric input becomes 0 in
     * parseSecondsToMillis and so formats the epoch's day.
     */
    public static String formatDayOfMonth(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("dd");
        return sf.format(dateValue);
    }

    //MM（双位月份）
    public static String formatMonthPadded(String timeSer) {
        // Two-digit month of a seconds timestamp, for example 07 for July; empty input returns an
        // empty string.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("MM");
        return sf.format(dateValue);
    }

    //M（单位月份）
    public static String formatMonthUnpadded(String timeSer) {
        // Month without a leading zero, for example 7 for July; formatMonthOnly builds the same
        // result.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("M");
        return sf.format(dateValue);
    }

    /**
     * Builds a one-line range such as 07月08日 周五 10:00- 12:00 from two seconds timestamps. Only the
     * start carries the date and weekday; the end adds just its clock time, so an end on another
     * day shows only its hour and minute. An end at exactly midnight is written as 24:00 so a slot
     * running to the end of the day reads 10:00- 24:00. The end is not checked for emptiness and
     * then formats the epoch's time.
     */
    public static String formatDateTimeRange(String start, String end) {
        if (TextUtils.isEmpty(start)) {
            return "";
        }
        String result = "";
        long startDateVal = parseSecondsToMillis(start);
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 E HH:mm");
        result = sf.format(startDateVal);
        long endDateVal = parseSecondsToMillis(end);
        // Reusing the formatter with a new pattern keeps its zone and locale; the leading "- " is
        // literal pattern text, so the end part always starts with it.
        sf.applyPattern("- HH:mm");
        String endResult = sf.format(endDateVal);
        if (endResult.equals("- 00:00")) {
            endResult = "- 24:00";
        }
        result += endResult;
        // Only a Chinese locale makes the E pattern produce 星期; in other locales the text passes
        // through unchanged. replaceFirst is enough because only the start part holds a weekday.
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    //2016-07-08 21:22
    public static String formatDateTimeMinute(String timeSer) {
        // Formats a seconds timestamp to minute precision in the device's default zone; empty
        // input returns an empty string.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(dateValue);
    }

    /**
     * Formats a timespan that ends 2 hours after start
     *
     * @param start
     * @return
     */
    public static String formatWeekTimeSpan(String start) {
        // Example: a start on a Friday at 10:00 gives 周五 10:00- 12:00 in a Chinese locale. Unlike
        // formatWeekTimeRange, an end falling at midnight stays 00:00 here, because there is no
        // 24:00 substitution.
        if (TextUtils.isEmpty(start)) {
            return "";
        }
        String result = "";
        long startDateVal = parseSecondsToMillis(start);
        SimpleDateFormat sf = new SimpleDateFormat("E HH:mm");
        result = sf.format(startDateVal);
        sf.applyPattern("- HH:mm");
        // 7,200,000 ms is two hours, added to the start before the end time is formatted.
        String endResult = sf.format(startDateVal + 7200000L);
        result += endResult;
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }


    /**
     * return the start end times e.g. "周一 10:00- 12:00"
     *
     * @param start
     * @param end
     * @return
     */
    public static String formatWeekTimeRange(String start, String end) {
        // Same steps as formatDateTimeRange but without month and day, so only the start's weekday
        // is shown and the end contributes its clock time alone.
        if (TextUtils.isEmpty(start)) {
            return "";
        }
        String result = "";
        long startDateVal = parseSecondsToMillis(start);
        SimpleDateFormat sf = new SimpleDateFormat("E HH:mm");
        result = sf.format(startDateVal);
        long endDateVal = parseSecondsToMillis(end);
        sf.applyPattern("- HH:mm");
        String endResult = sf.format(endDateVal);
        if (endResult.equals("- 00:00")) {
            endResult = "- 24:00";
        }
        result += endResult;
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    /**
     * MM月dd日 E, with 星期 shown as 周
     *
     * @param timeSer
     * @return
     */
    public static String formatMonthDayWeek(String timeSer) {
        // Example: Friday 8 July gives 07月08日 周五 in a Chinese locale; other locales keep their own
        // weekday name.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 E");
        String result = sf.format(dateValue);
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    /**
     * resturn formatMonthDayShortWeek e.g. 07-08 周五
     *
     * @param timeSer
     * @return
     */
    public static String formatMonthDayShortWeek(String timeSer) {
        // Same steps as formatMonthDayWeek with the MM-dd E pattern.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd E");
        String result = sf.format(dateValue);
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    /**
     * Adds the four-digit year, for example 2016-07-08 周五; formatDateWithWeekday produces exactly
     * the same output.
     */
    public static String formatFullDateWeek(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd E");
        String result = sf.format(dateValue);
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    /**
     * format short version of date time, month and day HH:mm
     *
     * @param timeSer
     * @return
     */
    public static String formatShortDateTime(String timeSer) {
        // Month, day and 24-hour time, for example 07-08 21:22, in the default zone.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * format date only
     *
     * @param timeSer
     * @return
     */
    public static String formatShortDate(String timeSer) {
        // Month and day only, for example 07-08; empty input returns an empty string.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    /**
     * MM月dd日 format e.g. "06月23日"
     *
     * @param timeSer
     * @return
     */
    public static String formatChineseMonthDay(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(date);
    }

    /**
     * return Chinese date of a time span e.g. 8月17日 周三
     *
     * @param timeSeconks
     * @return
     */
    public static String formatChineseDateWeek(long timeSeconks) {
        // The argument goes straight into new Date, so it is read as epoch milliseconds, not
        // seconds, and there is no empty check to make. M and d drop leading zeros, which gives
        // the 8月17日 form.
        String result = "";
        Date date = new Date(timeSeconks);
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 E");
        result = sdf.format(date);
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    /**
     * yyyy年MM月 format
     *
     * @param timeSer
     * @return
     */
    public static String formatChineseYearMonth(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    /**
     * 2018-7 format
     *
     * @param timeSer
     * @return
     */
    public static String formatYearMonthUnpadded(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M");
        return sdf.format(date);
    }

    /**
     * 2018-07 format
     *
     * @param timeSer
     * @return
     */
    public static String formatYearMonth(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    /**
     * Year only with the 年 suffix, for example 2016年.
     */
    public static String formatChineseYear(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
        return sdf.format(date);
    }

    /**
     * 获取时钟时间"18:11:22"
     *
     * @param timeSer
     * @return
     */
    public static String formatClockTime(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The formatter is pinned to Asia/Shanghai instead of the device zone, so the same
        // timestamp gives the same clock text on every device; the other formatters here follow
        // the default zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(date);
    }

    /**
     * 获取时钟时间，结果为"00:00:00"时变更为"24:00:00"
     *
     * @param timeSer
     * @return
     */
    public static String formatEndClockTime(String timeSer) {
        // Empty input already became an empty string in formatClockTime; it fails the equals check
        // and is returned as is.
        String result = formatClockTime(timeSer);
        if (result.equals("00:00:00")) {
            return "24:00:00";
        }
        return result;
    }

    /**
     * 小时 24小时制
     *
     * @param timeSer
     * @return
     */
    public static String formatHour(String timeSer) {
        // Hour of day 00 to 23 in the default zone; because formatClockTime uses a fixed zone, the
        // two can disagree for the same input on a device set elsewhere.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(date);
    }

    /**
     * 分钟
     *
     * @param timeSer
     * @return
     */
    public static String formatMinute(String timeSer) {
        // Minute of the hour, 00 to 59, in the default zone.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        return sdf.format(date);
    }

    /**
     * 转为Date
     *
     * @param timeSer
     * @return
     */
    public static Date toDate(String timeSer) {
        // No empty check is needed: parseSecondsToMillis maps empty and non-numeric text to 0, so
        // such input yields the epoch Date.
        Long time = parseSecondsToMillis(timeSer);
        return new Date(time);
    }

    /**
     * Central conversion used by most methods here: a decimal count of seconds as text becomes
     * epoch milliseconds. Null, empty or non-numeric text yields 0 after any parse error is
     * printed, so the result is never null and callers never see an exception. A decimal point is
     * not accepted, so 1469520000.5 also gives 0.
     */
    @NonNull
    public static Long parseSecondsToMillis(String timeSer) {
        Long time = 0L;
        if (!TextUtils.isEmpty(timeSer)) {
            try {
                // Example: 1469520000 gives 1469520000000. Long arithmetic wraps silently, so
                // values beyond about 9.2 quadrillion seconds overflow.
                time = Long.parseLong(timeSer) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Joins the start and end clock times with "- "
     *
     * @param start
     * @param end
     * @return
     */
    public static String formatClockRange(String start, String end) {
        // Produces text such as 10:00:00- 24:00:00: the end goes through formatEndClockTime so
        // midnight becomes 24:00:00, and both parts use Asia/Shanghai. With an empty start the
        // result begins directly with "- ".
        String result = "";
        result = TimeUtils.formatClockTime(start);
        result += "- ";
        result += TimeUtils.formatEndClockTime(end);
        return result;
    }

    /**
     * 返回给定时长的时间片 如15:00- 16:00
     *
     * @param start 开始时间
     * @param span  时长
     * @return
     */
    public static String formatTimeRangeWithOffset(String start, float span) {
        // Example: a span of 1.5 adds 5,400,000 ms, so a 15:00 start gives 15:00- 16:30. An end on
        // the next day carries no marker.
        if (TextUtils.isEmpty(start)) {
            return "";
        }

        String result = "";
        long startDateVal = parseSecondsToMillis(start);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        result = sf.format(startDateVal);
        sf.applyPattern("- HH:mm");
        // Hours become milliseconds in float, then the cast to int holds values only up to about
        // 596 hours; Java clamps larger products to Integer.MAX_VALUE. A negative span gives an
        // end before the start.
        String endResult = sf.format(startDateVal + (int) (span * 3600000f));
        result += endResult;
        return result;
    }

    /**
     * format short version of date time, weekday E
     *
     * @param timeSer
     * @return
     */
    public static String formatWeekday(String timeSer) {
        // Weekday name alone, for example 周五 in a Chinese locale.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        Long time = parseSecondsToMillis(timeSer);
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        String result = sdf.format(date);
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }


    /**
     * Seven days from the given time, formatted as yyyy-MM-dd E and ordered by weekday from Monday
     *
     * @param timeSer
     * @return
     */
    public static ArrayList<String> getWeekDateStrings(long timeSer) {
        // Takes a timestamp in seconds as a long, not text, and returns seven strings, one per day
        // starting at that timestamp.
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> front = new ArrayList<>();
        ArrayList<String> end = new ArrayList<>();
        // Weekday index of the starting day, Monday 1 to Sunday 7, which splits the seven days
        // into two lists.
        int toDay = getWeekdayIndex(timeSer);
        for (int i = 0; i < 7; i++) {
            String dateWeek = formatDateWithWeekday("" + timeSer);
            // Example: starting on a Wednesday (3), Wednesday through Sunday (3 to 7) go to end,
            // and the next Monday and Tuesday (1 and 2) go to front. Joining front then end gives
            // Monday-first order, where Monday and Tuesday are dates from the following week.
            if (getWeekdayIndex(timeSer) >= toDay) {
                end.add(dateWeek);
            } else {
                front.add(dateWeek);
            }
            // Steps 86,400 seconds per day, so the local clock time moves by an hour when a
            // daylight-saving change falls inside the seven days.
            timeSer += 24 * 3600;
        }
        result.addAll(front);
        result.addAll(end);
        return result;
    }

    /**
     * 如果给出的日期是周日，返回7，否则返回往前算其相隔天数
     *
     * @param seconds
     * @return
     */
    public static int getWeekdayIndex(long seconds) {
        // Reads the timestamp as seconds in the default zone. Calendar numbers Sunday 1 through
        // Saturday 7, so subtracting 1 gives Monday 1 to Saturday 6, and Sunday is set to 7 on its
        // own.
        int index = 1;
        Calendar cal = Calendar.getInstance();
        Date date = new Date(seconds * 1000);
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            index = 7;
        else
            index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return index;
    }

    /**
     * format short version of date time, weekday E
     *
     * @param timeSer
     * @return
     */
    public static String formatDateWithWeekday(String timeSer) {
        // Same output as formatFullDateWeek; getWeekDateStrings calls this one for each of its
        // seven days.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd E");
        String result = sf.format(dateValue);
        if (result.contains("星期")) {
            result = result.replaceFirst("星期", "周");
        }
        return result;
    }

    /**
     * Takes epoch milliseconds directly and formats the local date in the default zone.
     */
    public static String formatDateMillis(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * No empty check: empty or non-numeric text becomes 0 and formats as the epoch date. Dots
     * separate the parts, for example 2016.07.26.
     */
    public static String formatDotDate(String timeSer) {
        long millis = parseSecondsToMillis(timeSer);
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    //seconds 1469520000
//2016年07月26日
    public static String formatChineseDateSeconds(String seconds) {
        // Converts with new Long rather than parseSecondsToMillis, so empty, null or non-numeric
        // text throws NumberFormatException instead of falling back to 0.
        Long time = new Long(seconds) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * Same conversion and failure behaviour as formatChineseDateSeconds, but the month has no
     * leading zero, so 1469520000 gives 2016年7月26日 in a UTC+8 zone.
     */
    public static String formatChineseDateShortMonth(String seconds) {
        Long time = new Long(seconds) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月dd日");
        return sdf.format(date);
    }

    /**
     * 将秒转化成时分秒粒度
     *
     * @param seconds
     * @return
     */
    public static String formatDurationChinese(String seconds) {
        // parseInt throws NumberFormatException for empty or non-numeric text. Example: 3725
        // seconds gives hour 1, min 2, sec 5; leftover seconds round the minutes up, so the result
        // is 1时3分. Under an hour only minutes appear, so 120 gives 2分 and 0 gives 0分.
        String result = "";
        int second = Integer.parseInt(seconds);
        int hour = (second) / (60 * 60);
        int min = (second % (60 * 60)) / 60;
        int sec = second % 60;
        int updateMin = min + (sec < 1 ? 0 : 1);
        if (hour > 0) {
            result += hour + "时";
        }
        result += updateMin + "分";
        return result;
    }

    /**
     * 是否昨天
     *
     * @return
     */
    private static boolean isYesterday(long date) {
        // Subtracts 24 hours from now and compares that instant's formatted date with the
        // target's, so the test is on calendar date strings rather than on a time difference. The
        // argument is epoch milliseconds.
        long today = System.currentTimeMillis() - DAY_MILLIS;
        SimpleDateFormat sf = new SimpleDateFormat("YYYY-MM-dd");
        String todayStr = sf.format(today);
        String targetDateStr = sf.format(date);
        return TextUtils.equals(todayStr, targetDateStr);
    }

    /**
     * 是否今天
     *
     * @return
     */
    private static boolean isToday(long date) {
        Date now = new Date();
        long dateVal = now.getTime();
        // dateVal % DAY_MILLIS is the time since the last UTC midnight, so subtracting it gives
        // that midnight, and eight more hours back gives 16:00 UTC the day before. Example: at
        // 10:00 UTC the boundary is 00:00 that same day in a UTC+8 zone. Every instant at or after
        // it, future ones included, counts as today.
        long todayStartStamp = dateVal - dateVal % DAY_MILLIS - EIGHT_HOURS_MILLIS;
        if (date >= todayStartStamp) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isSinceYesterday(long date) {
        Date now = new Date();
        long dateVal = now.getTime();
        // Same boundary as isToday moved one more day back, so anything from the start of the
        // previous day onward returns true.
        long yesterdayStartStamp = dateVal - dateVal % DAY_MILLIS - EIGHT_HOURS_MILLIS - DAY_MILLIS;
        if (date >= yesterdayStartStamp) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Thresholds are strict, so exactly 3600 takes the minute branch and gives 60分钟0秒, and exactly
     * 60 gives 60秒. Example: 3725 gives 1小时2分钟5秒. Zero parts are still printed.
     */
    public static String formatDurationUnits(int second) {
        String result = "";
        if (second > 60 * 60) {
            String hourStr = (second / (60 * 60)) + "";
            int leftSeconds = second % (60 * 60);
            String minueStr = ((leftSeconds) / (60)) + "";
            String secondStr = (leftSeconds % 60) + "";
            result = hourStr + "小时" + minueStr + "分钟" + secondStr + "秒";
        } else if (second > 60) {
            String minueStr = ((second) / (60)) + "";
            String secondStr = (second % 60) + "";
            result = minueStr + "分钟" + secondStr + "秒";
        } else {
            result = second + "秒";
        }
        return result;
    }

    /**
     * 将秒转化成时分秒粒度小于两位用0填充
     *
     * @param duration
     * @return
     */
    public static String formatDurationClock(long duration) {
        // Takes whole seconds. Each part goes through padTwoDigits, so 65 gives 01:05 and 0 gives
        // 00:00.
        String result = "";
        long second = duration;
        String minuteStr;
        String secondStr;
        // For example, 3725 gives 01:02:05. Exactly 3600 gives 01:00:00.
        // Hours above 99 keep all their digits.
        if (second >= 60 * 60) {
            String hourStr = padTwoDigits((second / (60 * 60)) + "");
            long leftSeconds = second % (60 * 60);
            minuteStr = padTwoDigits(((leftSeconds) / (60)) + "");
            secondStr = padTwoDigits((leftSeconds % 60) + "");
            result = hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            minuteStr = padTwoDigits((second / (60)) + "");
            secondStr = padTwoDigits((second % 60) + "");
            result = padTwoDigits(minuteStr) + ":" + padTwoDigits(secondStr);
        }
        return result;
    }

    /**
     * Same logic as formatDurationClock in int arithmetic: 59 gives 00:59 and 3600 gives 01:00:00.
     */
    public static String formatDurationClockSeconds(int duration) {
        String result = "";
        int second = duration;

        if (second >= 60 * 60) {
            String hourStr = padTwoDigits((second / (60 * 60)) + "");
            int leftSeconds = second % (60 * 60);
            String minueStr = padTwoDigits(((leftSeconds) / (60)) + "");
            String secondStr = padTwoDigits((leftSeconds % 60) + "");
            result = hourStr + ":" + minueStr + ":" + secondStr;
        } else {
            String minueStr = padTwoDigits((second / (60)) + "");
            String secondStr = padTwoDigits((second % 60) + "");
            result = padTwoDigits(minueStr) + ":" + padTwoDigits(secondStr);
        }
        return result;
    }

    /**
     * 将秒转化成时分秒粒度小于两位用0填充
     *
     * @param duration
     * @return
     */
    public static String formatDurationClockFloat(float duration) {
        // The cast truncates the fraction, so 59.9 seconds shows as 00:59; fractions never round
        // up.
        return formatDurationClock((long) duration);
    }


    /**
     * Pads only one-character strings: 5 becomes 05, while 12, 123 and an empty string come back
     * unchanged.
     */
    private static String padTwoDigits(String source) {
        if (source.length() == 1) {
            source = "0" + source;
        }
        return source;
    }

    /**
     * Negative input is clamped to 0 first. Any partial minute rounds up: 60 gives 1, 61 gives 2,
     * 0 gives 0.
     */
    public static long toMinutesCeil(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long result = 0;
        long minutes = seconds / 60;
        long secondsRemain = seconds % 60;
        if (secondsRemain >= 1) {
            minutes = minutes + 1;
        }
        result = minutes;
        return result;
    }

    /**
     * A null or empty list yields an empty list; otherwise each entry maps through
     * formatWeekTimeSpan, keeping size and order, and empty entries become empty strings.
     */
    public static List<String> formatWeekTimeSpans(List<String> timeStampList) {
        List<String> results = new ArrayList<>();
        if (timeStampList != null && timeStampList.size() > 0) {
            for (String timeStamp : timeStampList) {
                String timeStr = formatWeekTimeSpan(timeStamp);
                results.add(timeStr);
            }
        }
        return results;
    }

    /**
     * seconds const to 10 based decimal
     *
     * @param seconds
     * @return
     */
    public static double parseHourDecimal(String seconds) {
        // Turns the clock time of a seconds timestamp into decimal hours in the default zone:
        // 14:30 gives 14.5. Seconds are dropped, so 14:30:59 also gives 14.5. Empty input returns
        // 0.
        double result = 0d;
        if (TextUtils.isEmpty(seconds)) {
            return 0;
        }
        Long time = parseSecondsToMillis(seconds);
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // The midnight hour is reported as 24 so a time just after midnight counts as the end of
        // the day: 00:15 gives 24.25.
        if (hour == 0) {
            hour = 24;
        }
        int minute = cal.get(Calendar.MINUTE);
        result = (double) hour + minute / 60d;
        return result;
    }

    /**
     * Counts whole weeks from the start found by getFirstWeekStart up to now; that start is in
     * seconds, hence the factor of 1000, and integer division floors, so the first partial week
     * counts as 0.
     */
    public static int getWeeksSinceYearStart() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        long firstYearWeekStart = getFirstWeekStart(year);
        long now = System.currentTimeMillis();
        // one week in milliseconds
        return (int) ((now - firstYearWeekStart * 1000) / 604800000L);
    }

    /**
     * Returns seconds. Calendar.set(year, month, date) changes only those three fields, so the
     * current time of day is kept and the result is 1 January at now's clock time. Each later week
     * adds 604,800 seconds: week 1 gives 1 January, week 3 gives 15 January.
     */
    public static long getWeekStartTime(int year, int week) {
        Calendar cal = Calendar.getInstance();
        // Month 0 is January in Calendar.
        cal.set(year, 0, 1);
        long yearStartSecond = cal.getTimeInMillis() / 1000;

        int weekStartDateDiff = (week - 1) * 7;
        return yearStartSecond + weekStartDateDiff * 24 * 3600;
    }

    /**
     * The argument goes to Date.setTime, which takes milliseconds, and its local calendar date is
     * compared as text with today's.
     */
    public static boolean isSameDayAsToday(long dateSecond) {
        Date date = new Date();
        date.setTime(dateSecond);
        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String todayStr = sdf.format(date);
        String targetDayStr = sdf.format(nowDate);
        return TextUtils.equals(todayStr, targetDayStr);
    }


    /**
     * Steps back from 1 January, given in seconds by getWeekStartTime, by the weekday index minus
     * one days, reaching the Monday on or before it. Example: if 1 January is a Thursday (4) it
     * moves back three days; if it is a Monday (1) it stays.
     */
    public static long getFirstWeekStart(int year) {
        long result = 0;
        long weekStart = getWeekStartTime(year, 1);

        long day = getWeekdayIndex(weekStart);
        long firstWeekDayCount = day;

        long firstWeekStart = weekStart - (firstWeekDayCount - 1) * 24 * 3600;
        result = firstWeekStart;
        return result;
    }

    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * Finds the Monday of the current week by removing the weekday index minus one days from the
     * day of year. Calendar is lenient by default, so going below day 1 in early January rolls
     * into the previous year. Hour, minute and second are zeroed; leftover milliseconds vanish in
     * the division by 1000, so the result is local midnight in seconds.
     */
    public static long getCurrentWeekStart() {
        long tmpTime = System.currentTimeMillis() / 1000;
        int earliestWeekDay = getWeekdayIndex(tmpTime);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - (earliestWeekDay - 1));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * 转换长整型时间
     *
     * @param milliseconds
     * @return
     */
    public static String formatDurationLong(long milliseconds) {
        // The thresholds are in seconds: below 60, including 0, gives 1分钟; below 3,600 gives whole
        // minutes; below 86,400 gives hours and minutes; larger values add days. Example: 90,000
        // gives 1天1时0分钟. Negative input gives an empty string.
        String result = "";

        if (milliseconds < 0) {
            return result;
        }

        if(milliseconds < 1 * 60) {
            return "1分钟";
        }

        if (milliseconds < 1 * 60 * 60) {
            result += (int) (milliseconds / 60);
            result += "分钟";
        } else if (milliseconds < 1 * 60 * 60 * 24) {
            result += (int) (milliseconds / (60 * 60));
            result += "时";
            result += (int) ((milliseconds % (60 * 60)) / 60);
            result += "分钟";
        } else {
            result += (int) (milliseconds / (60 * 60 * 24));
            result += "天";
            result += (int) ((milliseconds % (60 * 60 * 24)) / (60 * 60));
            result += "时";
            result += (int) ((milliseconds % (60 * 60)) / 60);
            result += "分钟";
        }

        return result;
    }

    /**
     * 日期字符串 转为周 数字
     * @return 周一 返回1，周日 返回7
     * @param birthday 日期字符串，形如"2019-11-03"
     * @throws Exception
     */
    public static int getWeekdayNumber(String birthday) throws Exception {

        // Text not in yyyy-MM-dd form makes parse throw ParseException, which the throws clause
        // passes to the caller. The date is read as local midnight in the default zone.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date d = simpleFormat.parse(birthday);

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK 1 is Sunday, mapped to 7; Monday 2 becomes 1 and Saturday 7 becomes 6.
        return c.get(Calendar.DAY_OF_WEEK) != 1 ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7;

    }

    /**
     * 日期字符串 转为 中文描述的周描述
     * @return 周一 返回 周一，周日 返回 周日
     * @param birthday 日期字符串，形如"2019-11-03"
     * @throws Exception
     */
    public static String getWeekdayName(String birthday) throws Exception {
        // getWeekdayNumber only returns 1 to 7, so this lookup never reaches the empty default.
        return getWeekdayChinese(getWeekdayNumber(birthday));
    }

    /**
     * Maps 1 to 7 onto 周一 through 周日; any other value gives an empty string.
     */
    public static String getWeekdayChinese(int weekNumber) {
        switch(weekNumber) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            default:
                return "";
        }
    }

    /**
     * Same mapping without the 周 prefix; values outside 1 to 7 give an empty string.
     */
    public static String getWeekdayDigit(int weekNumber) {
        switch(weekNumber) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "日";
            default:
                return "";
        }
    }

    /**
     * Both arguments are seconds timestamps; each becomes yyyy-M text in the default zone, and
     * equal strings mean the same calendar year and month. Either one empty gives false.
     */
    public static boolean isSameYearMonth(String dateStr1, String dateStr2) {
        if(TextUtils.isEmpty(dateStr1) || TextUtils.isEmpty(dateStr2)) return false;
        else {
            String yearMonth1 = formatYearMonthUnpadded(dateStr1);
            String yearMonth2 = formatYearMonthUnpadded(dateStr2);
            return yearMonth1.equals(yearMonth2);
        }
    }


    /**
     * Adds whole calendar days in the default zone, so the time of day is kept even across
     * daylight-saving changes, and a negative interval moves back. Empty or non-numeric input
     * starts from the epoch. The result is seconds as text, truncated by the division.
     */
    public static String addDaysSeconds(String dateSeconds, int interval) {
        Calendar cal = Calendar.getInstance();
        long dateMillis = parseSecondsToMillis(dateSeconds);
        cal.setTimeInMillis(dateMillis);
        cal.add(Calendar.DATE, interval);
        Date date = cal.getTime();
        long newDateMillis = date.getTime();
        return String.valueOf(newDateMillis / 1000);
    }

    /**
     * 这一周号表示的日期范围
     * @param zeroWeekBeginSecond
     * @return
     */
    public static String formatWeekDayRange(final String zeroWeekBeginSecond) {
        if(TextUtils.isEmpty(zeroWeekBeginSecond)) return "";
        else {
            // Example: a Wednesday whose week runs from Monday 29 to Sunday 4 of the next month
            // gives 29, the separator, then 04; each day is the two-digit day of month in the
            // default zone.
            StringBuilder sb = new StringBuilder();
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            Calendar cal = Calendar.getInstance();
            long dateMillis = parseSecondsToMillis(zeroWeekBeginSecond);
            cal.setTimeInMillis(dateMillis);
            // Maps DAY_OF_WEEK (Sunday 1 … Saturday 7) to Monday 1 … Saturday 6, Sunday 7. For
            // example, Monday gives 2 + 6 - 7 = 1.
            int weekoff = cal.get(Calendar.DAY_OF_WEEK) + 6;
            if(weekoff > 7) weekoff = weekoff - 7;
            // Moves back to Monday. A Sunday has weekoff 7, so it moves back six days to the
            // Monday of its week.
            cal.add(Calendar.DATE, 1 - weekoff);
            String fromDay = sdf.format(cal.getTime());
            sb.append(fromDay);
            cal.add(Calendar.DATE, 6);
            String endDay = sdf.format(cal.getTime());
            sb.append("\uff0d");
            sb.append(endDay);
            return sb.toString();
        }
    }

    /**
     * Shifts the timestamp by weekInterval weeks (adding to WEEK_OF_MONTH moves seven days each),
     * then goes forward to the Sunday of that week with the time of day kept. Returns seconds as
     * text, or an empty string for empty input.
     */
    public static String getWeekEndSeconds(String zeroWeekBeginSecond, int weekInterval) {
        if(TextUtils.isEmpty(zeroWeekBeginSecond)) return "";
        else {
            Calendar cal = Calendar.getInstance();
            long dateMillis = parseSecondsToMillis(zeroWeekBeginSecond);
            cal.setTimeInMillis(dateMillis);
            cal.add(Calendar.WEEK_OF_MONTH, weekInterval);
            int weekoff = cal.get(Calendar.DAY_OF_WEEK) + 6;
            if(weekoff > 7) weekoff = weekoff - 7;
            // Lands on Sunday. From Monday this adds 6 days; a Sunday has weekoff 7, so it adds 0
            // and stays on the Sunday that ends its own week.
            cal.add(Calendar.DATE, 7 - weekoff);
            Date date = cal.getTime();
            long newDateMillis = date.getTime();
            return String.valueOf(newDateMillis / 1000);
        }
    }



    /**
     * Same week shift as getWeekEndSeconds, then back to that week's Monday at the same time of
     * day.
     */
    public static String getWeekStartSeconds(String zeroWeekBeginSecond, int weekInterval) {
        if(TextUtils.isEmpty(zeroWeekBeginSecond)) return "";
        else {
            Calendar cal = Calendar.getInstance();
            long dateMillis = parseSecondsToMillis(zeroWeekBeginSecond);
            cal.setTimeInMillis(dateMillis);
            cal.add(Calendar.WEEK_OF_MONTH, weekInterval);
            int weekoff = cal.get(Calendar.DAY_OF_WEEK) + 6;
            if(weekoff > 7) weekoff = weekoff - 7;
            // Same Monday rule as formatWeekDayRange: a Sunday input moves back to the
            // Monday of its week.
            cal.add(Calendar.DATE, 1 - weekoff);
            Date date = cal.getTime();
            long newDateMillis = date.getTime();
            return String.valueOf(newDateMillis / 1000);
        }
    }

    /**
     * Adds weekInterval weeks, then moves forward to the last day of the resulting month, keeping
     * the time of day. Example: 10 February in a leap year with interval 0 has an actual maximum
     * of 29, so it adds 19 days and lands on 29 February.
     */
    public static String getMonthEndSeconds(String dateSeconds, int weekInterval) {
        if(TextUtils.isEmpty(dateSeconds)) return "";
        else {
            Calendar cal = Calendar.getInstance();
            long dateMillis = parseSecondsToMillis(dateSeconds);
            cal.setTimeInMillis(dateMillis);
            cal.add(Calendar.WEEK_OF_MONTH, weekInterval);
            int day = cal.get(Calendar.DATE);
            cal.add(Calendar.DATE,(cal.getActualMaximum(Calendar.DATE) - day));
            Date date = cal.getTime();
            long newDateMillis = date.getTime();
            return String.valueOf(newDateMillis / 1000);
        }
    }

    /**
     * Adds monthInterval months, then steps back to day 1 of that month, keeping the time of day.
     * Calendar clamps the day when the month is shorter, so 31 January plus one month becomes the
     * last day of February before the step to 1 February. Empty text starts from the epoch.
     */
    public static String getMonthStartSeconds(String dateSeconds, int monthInterval) {
        Calendar cal = Calendar.getInstance();
        long dateMillis = parseSecondsToMillis(dateSeconds);
        cal.setTimeInMillis(dateMillis);
        cal.add(Calendar.MONTH, monthInterval);
        cal.add(Calendar.DATE,(1 - cal.get(Calendar.DATE)));
        Date date = cal.getTime();
        long newDateMillis = date.getTime();
        return String.valueOf(newDateMillis / 1000);
    }

    /**
     * Zeroes the clock fields of now and sets one millisecond; dividing by 1000 drops that
     * millisecond, so the text is local midnight today in seconds. getTodayStartSeconds returns
     * the same value as a long.
     */
    public static String getTodayStartString() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 1);
        Date todayStart = cal.getTime();
        long newDateMillis = todayStart.getTime();
        return String.valueOf(newDateMillis / 1000);
    }

    public static long getTodayStartSeconds() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 1);
        Date todayStart = cal.getTime();
        long newDateMillis = todayStart.getTime();
        return newDateMillis / 1000;
    }

    public static String getYesterdayStartString() {
        Calendar cal = Calendar.getInstance();
        // The day is stepped back before the clock fields are zeroed, and Calendar handles month
        // and year boundaries, so on 1 March the result is the start of the last day of February.
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 1);
        Date yesterdayStart = cal.getTime();
        long newDateMillis = yesterdayStart.getTime();
        return String.valueOf(newDateMillis / 1000);
    }

    //d 无前导零
    public static String formatDayUnpadded(String timeSer) {
        // Day of month without a leading zero, for example 8 rather than 08.
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("d");
        return sf.format(dateValue);
    }

    /**
     * Same output as formatMonthUnpadded.
     */
    public static String formatMonthOnly(String timeSer) {
        if (TextUtils.isEmpty(timeSer)) {
            return "";
        }
        long dateValue = parseSecondsToMillis(timeSer);
        SimpleDateFormat sf = new SimpleDateFormat("M");
        return sf.format(dateValue);
    }

    /**
     * Both timestamps go through one Calendar in the default zone and locale, whose first day of
     * week and minimal days decide WEEK_OF_YEAR. YEAR is compared too, so dates on either side of
     * 1 January count as different weeks even when both report week 1. Either empty argument gives
     * false.
     */
    public static boolean isSameWeek(String dateStr1, String dateStr2) {

        if(TextUtils.isEmpty(dateStr1)) return false;

        if(TextUtils.isEmpty(dateStr2)) return false;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(parseSecondsToMillis(dateStr1));
        int week1 = cal.get(Calendar.WEEK_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(parseSecondsToMillis(dateStr2));
        int week2 = cal.get(Calendar.WEEK_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);

        return week1 == week2 && year1 == year2;

    }

    /**
     * Compares the zero-based MONTH and the YEAR of both timestamps in the default zone; either
     * empty argument gives false.
     */
    public static boolean isSameMonth(String dateStr1, String dateStr2) {

        if(TextUtils.isEmpty(dateStr1)) return false;

        if(TextUtils.isEmpty(dateStr2)) return false;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(parseSecondsToMillis(dateStr1));
        int month1 = cal.get(Calendar.MONTH);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(parseSecondsToMillis(dateStr2));
        int month2 = cal.get(Calendar.MONTH);
        int year2 = cal.get(Calendar.YEAR);

        return month1 == month2 && year1 == year2;
    }


    /*
     * 时长描述：天、小时、分钟，按分钟向上取整
     */
    public static String formatDurationCompact(int second) {
        //这里时长需要向上取整
        double value = (double)second;
        // Rounds up to whole minutes before splitting, so 61 seconds becomes 2 minutes. Example:
        // 90,061 gives 1,502 minutes, that is 90,120 seconds, which splits into 1天1小时2分钟.
        int minutes = (int)Math.ceil(value/60d);
        second = minutes * 60;

        int day = second / (60 * 60 * 24);
        int hour = (second % (60 * 60 * 24)) / (60 * 60);
        int minute = (second % (60 * 60)) / 60;
        String result = "";
        // Zero parts are left out, so 3600 gives 1小时 and 0 gives an empty string.
        if (day != 0) {
            result += day + "天";
        }
        if (hour != 0) {
            result += hour + "小时";
        }
        if (minute != 0) {
            result += minute + "分钟";
        }
        return result;
    }


    /**
     * Posts a new Message with what = 1 to the handler roughly once a second. run returns only
     * when its thread is interrupted, so it needs a thread of its own.
     */
    public static class SecondTicker implements Runnable {

        /**
         * Target for every tick; each message is handled on the thread that owns the handler's
         * looper.
         */
        private Handler handler;

        public SecondTicker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // stops ticking when interrupted
            while (true) {
                try {
                    while (true) {
                        // An interrupt during the sleep raises InterruptedException and ends run.
                        // An interrupt that arrives while sending leaves the thread's interrupt
                        // flag set, so the next sleep throws at once.
                        Thread.sleep(1000);
                        // A new Message is made each tick because a Message still queued cannot be
                        // sent again.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

}
