/*
 * Static helpers that read the device clock and format millisecond or second timestamps with
 * SimpleDateFormat patterns held in private static fields. They also parse "yyyy-MM-dd HH:mm:ss"
 * strings back to milliseconds and turn dates or durations into short Chinese relative labels or
 * mm:ss and HH:MM text. Each method builds its own SimpleDateFormat, so no formatter instance is
 * shared between calls. The relative-label methods compare against Calendar.getInstance(), so
 * their results depend on the default time zone and the moment of the call. Parse failures are
 * mostly caught and answered with -1, null, an empty string or the unchanged input, depending on
 * the method.
 */
package com.mibelix.input.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimestampUtil {

    /**
     * Pattern used by getCurrentTimeLable(), getLongTime and the convertDate fallback, so changing
     * it changes both formatting and parsing.
     */
    private static String defaultFormat="yyyy-MM-dd HH:mm:ss";
    private static String ossDataFormat="yyyy/MM/dd";
    private static String dataFormat="yyyy-MM-dd";
    private static String ttsDataFormat="yyyy.MM.dd HH:mm:ss";
    /**
     * The single trailing S prints milliseconds without zero padding: 5 ms prints as "5" and 123
     * ms as "123", so labels vary in length.
     */
    private static String bizInterfaceDataFormat="yyyyMMddHHmmssS";

    /**
     * Used by secondToTime.
     */
    private static String secondFormat="mm:ss";

    /**
     * Returns the current epoch milliseconds as decimal text; the empty string remains only if
     * building it throws.
     */
    public static String getTimestamp() {
        String timestamp = "";
        try {
            timestamp = System.currentTimeMillis() + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }
    public static String getCurrentTimeLableByOSS() {
        return getCurrentTimeLable(ossDataFormat);
    }

    public static String getCurrentTimeLableByBiz() {
        return getCurrentTimeLable(bizInterfaceDataFormat);
    }

    public static String getCurrentTimeLableByTTSData() {
        return getCurrentTimeLable(ttsDataFormat);
    }
    /**
     * Formats the current epoch milliseconds, passed as a boxed long that SimpleDateFormat accepts
     * as a Number, with the given pattern in the default locale.
     */
    public static String getCurrentTimeLable(String dataFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dataFormat, Locale.getDefault());
        return format.format(getIntTimestamp());
    }

    public static String getCurrentTimeLable() {
        return getCurrentTimeLable(defaultFormat);
    }




    /**
     * The input is seconds, not milliseconds: "60" becomes new Date(60000). A non-numeric string
     * throws NumberFormatException from Long.valueOf, which is not caught here.
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertDate(String epochSeconds, String dataFormat) {

        if (TextUtils.isEmpty(epochSeconds)) {
            return "";
        }

        if (TextUtils.isEmpty(dataFormat)) {
            dataFormat = defaultFormat;
        }

        SimpleDateFormat format = new SimpleDateFormat(dataFormat);

        return format.format(new Date(Long.valueOf(epochSeconds) * 1000));
    }

    public static long getIntTimestamp() {
        long timestamp = 0;
        try {
            timestamp = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * The threshold 7*24*60*60 = 604800 equals one week only when both arguments are in seconds; a
     * gap of exactly 604800 returns false because the test is strictly greater.
     */
    public static boolean compareTimestamp(long currentTimestap, long oldTimestap) {

        long space = currentTimestap - oldTimestap;

        return space > 7 * 24 * 60 * 60;
    }

    public static long gapTimestamp(long currentTimestap, long oldTimestap) {

        return currentTimestap - oldTimestap;
    }

    /**
     * Whole days elapsed since a "yyyy-MM-dd HH:mm:ss" string, truncated toward zero, so 36 hours
     * ago gives 1. An unparseable string makes getLongTime return -1, and the gap is then measured
     * from one millisecond before the epoch.
     */
    public static int compareCurrentDay(String oldTimestap) {

        long oldMillis = getLongTime(oldTimestap);
        long nowMillis = getIntTimestamp();

        return (int) (gapTimestamp(nowMillis, oldMillis) / (24 * 60 * 60 * 1000));
    }

    public static String getCurrentDay() {

        return getCurrentTimeLable(dataFormat);
    }

    /**
     * Parses with the default pattern in the default locale and returns epoch milliseconds, or -1
     * on ParseException.
     */
    public static long getLongTime(String timestampStr) {
        SimpleDateFormat format = new SimpleDateFormat(defaultFormat, Locale.getDefault());
        try {
            return format.parse(timestampStr).getTime();
        } catch (ParseException e) {
        }
        return -1;
    }

    // 按距今时长返回相对时间描述
    public static String getTimeState(String timeStamp, String format) {
        // The stamp may be in seconds or milliseconds: formatTimestamp pads or cuts it to 13
        // digits, so "1700000000" (10 digits) becomes "1700000000000".
        if (timeStamp == null || "".equals(timeStamp)) {
            return "";
        }

        try {
            long adddedTime = Long.parseLong(formatTimestamp(timeStamp));

            // Anything under one minute old returns 刚刚, including future stamps, whose difference
            // is negative.
            if (System.currentTimeMillis() - adddedTime < 60 * 1000) {
                return "刚刚";
            }

            // From one minute up to 30 minutes, whole minutes are truncated: 125 seconds gives
            // "2分钟前".
            if (System.currentTimeMillis() - adddedTime < 30 * 60 * 1000) {
                return (System.currentTimeMillis() - adddedTime) / 1000 / 60 + "分钟前";
            }

            // Past 30 minutes the branch is chosen by calendar date in the default time zone,
            // comparing the year, month and day fields of now and of the stamp.
            Calendar calendar = Calendar.getInstance();
            Calendar calDateA = Calendar.getInstance();

            calDateA.setTimeInMillis(adddedTime);

            int yearT = calendar.get(Calendar.YEAR);
            int monthT = calendar.get(Calendar.MONTH);
            int dayT = calendar.get(Calendar.DAY_OF_MONTH);

            int yearY = calDateA.get(Calendar.YEAR);
            int monthY = calDateA.get(Calendar.MONTH);
            int dayY = calDateA.get(Calendar.DAY_OF_MONTH);

            if (yearY == yearT && monthY == monthT && dayY == dayT) {//今天
                SimpleDateFormat formatD = new SimpleDateFormat("今天 HH:mm", Locale.getDefault());
                return formatD.format(calDateA.getTime());
            } else if (yearY == yearT && monthY == monthT && dayY == dayT - 1) {//昨天
                SimpleDateFormat formatD = new SimpleDateFormat("昨天 HH:mm", Locale.getDefault());
                return formatD.format(calDateA.getTime());
            } else if (yearY == yearT) {//今年的其他时间

                // A non-empty caller format overrides the default pattern here and in the
                // other-year branch.
                SimpleDateFormat formatDateThisYear = null;

                if (format == null || format.equalsIgnoreCase("")) {
                    formatDateThisYear = new SimpleDateFormat("M月d日 HH:mm:ss", Locale.getDefault());
                } else {
                    formatDateThisYear = new SimpleDateFormat(format, Locale.getDefault());
                }

                return formatDateThisYear.format(calDateA.getTime());
            } else {
                SimpleDateFormat formatDateThisYear = null;

                if (format == null || format.equalsIgnoreCase("")) {
                    formatDateThisYear = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss", Locale.getDefault());
                } else {
                    formatDateThisYear = new SimpleDateFormat(format, Locale.getDefault());
                }
                return formatDateThisYear.format(calDateA.getTime());//其他年
            }
        } catch (Exception e) {

            // A non-numeric stamp (NumberFormatException) or an invalid caller pattern
            // (IllegalArgumentException) ends here, and the method returns "".
            e.printStackTrace();

        }

        return "";
    }

    /**
     * Parses the input twice, with minutes for display and date-only for the day comparison;
     * DateFormat.parse reads a leading prefix, so the date-only pattern accepts the full string
     * too. On ParseException the input is returned unchanged.
     */
    public static String getDateTimeInfo(String birthday) {
        String result = birthday;
        try {
            SimpleDateFormat sdfBirthday = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date dateBirthday = sdfBirthday.parse(birthday);

            SimpleDateFormat sdfToday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date da = sdfToday.parse(birthday);

            int todayDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

            Calendar cd = Calendar.getInstance();
            cd.setTime(da);
            int dateDayOfYear = cd.get(Calendar.DAY_OF_YEAR);

            // The day of year and the year are compared, so only today's date yields "今天".
            if (todayDayOfYear - dateDayOfYear != 0 || Calendar.getInstance().get(Calendar.YEAR) != cd.get(Calendar.YEAR)) {
                // Any other day, past or future, renders as unpadded month and day numbers without
                // a time.
                sdfBirthday = new SimpleDateFormat("M月d日", Locale.getDefault());
                result = sdfBirthday.format(dateBirthday);
            } else {
                result = "今天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses "H:M:S" into total seconds: "01:02:03" gives 3600 + 120 + 3 = 3723. A string that
     * does not split into exactly three parts returns 0, and non-numeric parts throw
     * NumberFormatException.
     */
    public static int getTimeSecond(String time) {
        int duration = 0;

        String[] t = time.split(":");

        if (t.length != 3) {
            return duration;
        }

        duration = Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);

        return duration;
    }

    /**
     * Parses like getLongTime and returns the milliseconds as text, but yields null instead of -1
     * on ParseException.
     */
    public static String getStringTimestamp(String date) {
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Long time = sdf.parse(date).getTime();
            timeStamp = Long.toString(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Normalizes a numeric string to 13 characters by appending fourteen zeros and keeping the
     * first 13: a 10-digit seconds stamp gains three zeros, a 13-digit one is unchanged, and a
     * longer one is cut.
     */
    public static String formatTimestamp(String timestamp) {

        if (timestamp == null || "".equals(timestamp)) {
            return "";
        }

        StringBuffer sb = new StringBuffer(timestamp + "00000000000000");
        timestamp = sb.substring(0, 13);
        return timestamp;
    }

    public static String getTimeInfo(long date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf1.format(new Date(date));
    }

    /**
     * Takes milliseconds and uses the default locale; an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String getTimeInfo(long date, String dataFormat) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(dataFormat);
        return sdf1.format(new Date(date));
    }

    /**
     * Returns the input unchanged on ParseException, otherwise a label relative to today.
     */
    public static String getTimeInfo(String postTime) {
        try {
            SimpleDateFormat sdfBirthday = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date dateBirthday = sdfBirthday.parse(postTime);

            SimpleDateFormat sdfToday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date da = sdfToday.parse(postTime);

            int todayDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

            Calendar cd = Calendar.getInstance();
            cd.setTime(da);
            int dateDayOfYear = cd.get(Calendar.DAY_OF_YEAR);

            // day is the number of calendar days from the post's date to today: 0 means today, -1
            // tomorrow and 1 yesterday. Any other difference shows month and day.
            int day = todayDayOfYear - dateDayOfYear;
            // Across a year boundary the day-of-year difference is meaningless, so the gap is
            // recomputed from today's midnight to the post's midnight. Today's midnight comes from
            // formatting then parsing today's date, and rounding to whole days absorbs a
            // daylight-saving hour, so a post on the last day of the previous year gives 1.
            if (Calendar.getInstance().get(Calendar.YEAR) != cd.get(Calendar.YEAR)) {
                long todayStart = sdfToday.parse(sdfToday.format(new Date())).getTime();
                day = (int) Math.round((todayStart - da.getTime()) / (24 * 60 * 60 * 1000.0));
            }
            switch (day) {
                case 0:
                    postTime = "今天" + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(dateBirthday);
                    break;

                case -1:
                    postTime = "明天" + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(dateBirthday);
                    break;

                case 1:
                    postTime = "昨天" + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(dateBirthday);
                    break;
                default:
                    sdfBirthday = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
                    postTime = sdfBirthday.format(dateBirthday);
                    break;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return postTime;
    }


    /**
     * Minutes above 60 become zero-padded HH:MM, so 125 gives "02:05". 60 or less prints the bare
     * number, so 60 gives "60" while 61 gives "01:01".
     */
    public static String formatHourMin(int minSource) {
        String result = "";

        if (minSource > 60) {
            int hour = minSource / 60;
            int min = minSource % 60;
            result = hour >= 10 ? result + hour : result + "0" + hour;
            result += ":";

            result = min >= 10 ? result + min : result + "0" + min;
        } else {
            result += minSource;
        }

        return result;
    }

    /**
     * Converts milliseconds to mm:ss and drops the sub-second remainder: 125900 gives 125 s, which
     * prints "02:05". Minutes are not capped at 59, so 6000000 gives "100:00".
     */
    public static String formatMillisecWithoutHours(int duration) {
        String result = "";

        int b = duration / 1000;

        int minute = b / 60;
        int second = b % 60;

        result = minute >= 10 ? result + minute : result + "0" + minute;
        result += ":";
        result = second >= 10 ? result + second : result + "0" + second;

        return result;
    }


    /**
     * Adds the zone's raw offset to now, takes the remainder of an 86400000 ms day and subtracts
     * it. With a +8 h offset at local 02:00, the remainder is 7200000 ms. getRawOffset leaves out
     * daylight saving.
     */
    public static long getZeroClockTimestamp() {
        long now = System.currentTimeMillis();
        return now - (TimeZone.getDefault().getRawOffset() + now) % (1000 * 60 * 60 * 24);
    }


    /**
     * Returns now minus the given number of days, keeping the time of day; a negative argument
     * moves forward.
     */
    public static long getBeforeDayMillis(int before) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR,-before);

        return calendar.getTimeInMillis();
    }



    /**
     * 秒数转为 mm:ss 格式
     * @param second 秒数
     */
    private  String secondToTime(long second) {
        // Formats in the default time zone and shows only minutes and seconds, so an hour or more
        // wraps: 3725 s gives "02:05" where the zone offset is a whole number of hours.
        Calendar calendar =Calendar.getInstance();
        calendar.setTimeInMillis(second*1000);
        Date date =calendar.getTime();

        return new SimpleDateFormat(secondFormat).format(date);
    }


    /**
     * Returns a 12-digit minute-resolution stamp, yyyyMMddHHmm, formatted with the Chinese locale.
     */
    public static String getCurrentTime() {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINESE);
        return formatter.format(curDate);
    }
}
