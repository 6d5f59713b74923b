/*
 * Static helpers that turn the current time, second or millisecond counts and Unix timestamps into
 * strings, and parse date strings back to epoch seconds. Several current-time formatters share one
 * path: they pass a pattern to formatCurrentTime, which reads the clock through
 * currentMillisSilently. Others build a fresh Date or call nowMillis, and two of them pin the zone
 * to Asia/Shanghai. Every call makes its own SimpleDateFormat, so no formatter instance is kept or
 * shared between calls. The only shared state is the pattern fields.
 */
package com.mibelix.baseutils.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    private static String slashDatePattern = "yyyy/MM/dd";
    private static String compactDateTimePattern = "yyyyMMddHHmmssSSS";
    /**
     * Public and not final, so assigning it changes what currentDateTime returns. The other
     * methods that need this pattern write it out as a literal instead.
     */
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyyMMddHHmmssSSS
     */
    public static String currentCompactTimestamp() {
        return formatCurrentTime(compactDateTimePattern);
    }

    /**
     * 当前毫秒时间戳
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 秒数格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatDuration(int seconds) {
        String duration;
        if (seconds <= 0) {
            duration = "00:00";
        } else {
            // Under an hour the result is mm:ss, for example 125 gives 02:05. From one hour up it
            // is HH:mm:ss, for example 3725 gives 62 minutes, so hour 1, minutes 2, seconds
            // 3725-3600-120=5, giving 01:02:05. From 360000 seconds on, the hour would pass 99 and
            // the result is capped.
            int minutes = seconds / 60;
            if (minutes < 60) {
                seconds = seconds % 60;
                duration = padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
            } else {
                int hour = minutes / 60;
                if (hour > 99)
                    return "99:59:59";
                minutes = minutes % 60;
                seconds = seconds - hour * 3600 - minutes * 60;
                duration = padTwoDigits(hour) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
            }
        }
        return duration;
    }

    public static String padTwoDigits(int i) {
        // Pads only 0 to 9, so -5 stays -5 and 100 stays 100.
        return (i >= 0 && i < 10 ? "0" : "") + i;
    }

    /**
     * 当前毫秒时间戳，异常时返回0
     */
    public static long safeCurrentMillis() {
        long millis = 0l;
        try {
            millis = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 秒数格式化为 x分x秒
     */
    public static String formatChineseDuration(int second) {
        // 125 gives 2 minutes 5 seconds. Values below 60, negative ones included, take the
        // seconds-only branch.
        return second < 60 ? (second + "\u79d2") : (second / 60 + "\u5206" + second % 60 + "\u79d2");
    }

    /**
     * 秒级时间戳格式化，格式为空时使用 yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatUnixTime(String unixTime, String pattern) {
        if (TextUtils.isEmpty(unixTime)) {
            return "";
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // The string is read as seconds and scaled to milliseconds. Long.valueOf throws
        // NumberFormatException for non-numeric text, and the formatter uses the default time
        // zone.
        long time = Long.valueOf(unixTime) * 1000;
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 毫秒格式化为 mm:ss
     */
    public static String formatMillisAsClock(int millis) {
        String times;
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        seconds %= 60;
        // Writes a leading 0 for minutes below 10. Minutes are not capped, so 65000 gives 01:05
        // and 6000000 gives 100:00.
        times = minutes >= 10 ? "" : "" + "0";
        times += minutes + ":";
        times += seconds >= 10 ? seconds : "0" + seconds;
        return times;
    }

    /**
     * 毫秒格式化为 mm:ss
     */
    public static String formatMinuteSecond(long timestamp) {
        // The remainder is in milliseconds. It is left-padded to five digits, and its first two
        // digits are the whole seconds. For 65432: minute 1 becomes 01, remainder 5432 becomes
        // 05432, seconds are 05, so the result is 01:05. A remainder of 0 becomes 00000, giving
        // 00.
        String minute = timestamp / 60000 + "";
        String second = timestamp % 60000 + "";
        String minutes = minute.length() < 2 ? "0" + timestamp / 60000 : timestamp / 60000 + "";
        if (second.length() == 4) {
            second = "0" + timestamp % 60000;
        } else if (second.length() == 3) {
            second = "00" + timestamp % 60000;
        } else if (second.length() == 2) {
            second = "000" + timestamp % 60000;
        } else if (second.length() == 1) {
            second = "0000" + timestamp % 60000;
        }
        String seconds = second.trim().substring(0, 2);
        return minutes + ":" + seconds;
    }

    /**
     * 当前日期 yyyy/MM/dd
     */
    public static String currentDateSlash() {
        return formatCurrentTime(slashDatePattern);
    }

    /**
     * 上午/下午 + 按指定格式格式化的当前上海时间
     */
    public static String formatWithAmPm(String pattern) {
        Date date = new Date(nowMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        formatter.setTimeZone(tz);
        // The calendar reads the clock separately from date. setTimeZone makes its AM_PM field
        // follow the Shanghai zone, the same zone the formatter uses. AM_PM holds only AM or PM,
        // so one case always matches.
        GregorianCalendar c = new GregorianCalendar();
        c.setTimeZone(tz);
        String amPm = null;
        switch (c.get(Calendar.AM_PM)) {
            case Calendar.AM:
                amPm = "\u4e0a\u5348";
                break;
            case Calendar.PM:
                amPm = "\u4e0b\u5348";
                break;
        }
        return amPm + formatter.format(date);
    }

    /**
     * 日期字符串转秒级时间戳，解析失败返回 null
     */
    public static String parseToUnixSeconds(String date, String pattern) {
        // No Locale is passed, so parsing uses the default locale and time zone. Only
        // ParseException is caught; any other exception reaches the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String unixTime = null;
        try {
            Date time = simpleDateFormat.parse(date);
            // Divides the millisecond value by 1000 to get whole seconds; a null date or pattern
            // throws rather than returning null.
            unixTime = String.valueOf(time.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return unixTime;
    }

    /**
     * 年月日格式化为 yyyy-MM-dd（月份从0开始）
     */
    public static String formatDate(int year, int month, int day) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The month is zero-based, so 0 is January. GregorianCalendar is lenient by default, so
        // month 12 rolls into January of the next year.
        GregorianCalendar t = new GregorianCalendar(year, month, day);
        return formatter.format(t.getTime());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentDateTime() {
        return formatCurrentTime(dateTimePattern);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentDateTimeText() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * 当前秒级时间戳
     */
    public static int currentSeconds() {
        // Truncates to whole seconds, then narrows the long to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 按指定格式格式化当前时间
     */
    public static String formatCurrentTime(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        // DateFormat.format accepts a Number as epoch milliseconds. If reading the clock failed,
        // the result is the formatted epoch start, because the millisecond value is 0.
        return formatter.format(currentMillisSilently());
    }

    /**
     * 当前毫秒时间戳，异常时静默返回0
     */
    public static long currentMillisSilently() {
        long millis = 0l;
        try {
            millis = System.currentTimeMillis();
        } catch (Exception e) {
        }
        return millis;
    }

    /**
     * 按指定格式格式化当前时间
     */
    public static String formatNow(String pattern) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        // Uses the device's default time zone, unlike formatShanghaiTime below.
        return formatter.format(date);
    }

    /**
     * 按指定格式格式化当前上海时间
     */
    public static String formatShanghaiTime(String pattern) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(nowMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setTimeZone(tz);
        return formatter.format(date);
    }

}
