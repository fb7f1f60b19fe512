/*
 * Converts between millisecond timestamps and date strings, and turns past times into short
 * relative labels for display. Each call builds a fresh SimpleDateFormat in the default locale and
 * time zone, so no formatter is shared between threads. Most string inputs are expected in the
 * yyyy-MM-dd HH:mm:ss pattern; on a parse failure the methods fall back to the input itself, -1 or
 * a fixed marker string, depending on the method, and only parseTime lets the ParseException reach
 * the caller.
 */
package com.quavalia.frog.system.image;

import android.text.TextUtils;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 文本日期转换
 */
public final class DateUtils {

    /**
     * Prefix for the one-to-two-day bucket in both relative formatters.
     */
    private static String yesterday = "昨天";

    /**
     * 获取当前系统时间的UNIX时间戳
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 根据日期时间字符串获取UNIX时间戳
     *
     * @param datetime 日期时间表达式
     * @param format   对应日期时间表达式的格式
     * @return UNIX时间戳
     * @throws ParseException 日期解析失败时抛出
     */
    public static long parseTime(String datetime, String format) throws ParseException {
        long time = 0;
        // When g.a(datetime) is true the current time is returned without parsing; otherwise a
        // mismatch with format reaches the caller as ParseException.
        if (g.a(datetime)) {
            time = now();
        } else {
            time = new SimpleDateFormat(format).parse(datetime).getTime();
        }
        return time;
    }

    /**
     * 根据指定的日期格式将指定的天数前转换为对应的日期字符串
     *
     * @param n      天数
     * @param toForm 日期字符串格式
     * @return 日期字符串
     */
    public static String formatDaysAgo(int n, String toForm) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar is lenient by default, so a day before the 1st rolls back into earlier months:
        // with today the 3rd and n = 5 the day becomes -2, which resolves to the 29th of a 31-day
        // previous month; the time of day is kept.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - n);
        return formatTime(c.getTimeInMillis(), toForm);
    }

    /**
     * 将UNIX时间戳转换为相对的日期字符串描述
     * <p/>
     * 规则如下：
     * <p/>
     * 1、24小时以内，显示HH:mm
     * <p/>
     * 2、48小时以内，显示昨天 HH:mm
     * <p/>
     * 3、本年度以内，显示MM-dd HH:mm
     * <p/>
     * 4、本年度以前，显示yyyy-MM-dd HH:mm
     *
     * @param timestamp UNIX时间戳（毫秒）
     * @return 返回前端所需要显示的日期时间
     */
    public static String formatRelativeTime(long timestamp) {
        String format = "";
        // 一天的秒数86400 两天172800
        long seconds = (now() - timestamp) / 1000;
        if (seconds < 86400) {
            format = formatTime(timestamp, "HH:mm");
        } else if (seconds < 172800) {
            format = yesterday + " " + formatTime(timestamp, "HH:mm");
        } else {
            // The same-year check compares the four-digit years of the timestamp and of now as
            // strings.
            if (formatTime(timestamp, "yyyy").equals(formatNow("yyyy"))) {
                format = formatTime(timestamp, "MM-dd HH:mm");
            } else {
                format = formatTime(timestamp, "yyyy-MM-dd HH:mm");
            }
        }
        return format;
    }

    /**
     * 将UNIX时间戳转换为自定义的日期字符串
     *
     * @param timestamp 时间戳（毫秒）
     * @param format    自定义形式
     * @return 格式化日期字符串
     */
    public static String formatTime(long timestamp, String format) {
        // Formats in the default time zone; formatMillis below produces the same output for the
        // same arguments.
        return new SimpleDateFormat(format).format(new Date(timestamp));
    }

    /**
     * 将当前系统时间转换为指定日期格式的字符串
     *
     * @param format 日期格式符
     * @return 日期字符串
     */
    public static String formatNow(String format) {
        return formatTime(now(), format);
    }

    /**
     * 将指定格式的日期表达式转换为另一种日期表达式
     *
     * @param datetime 日期表达式
     * @param fromForm 原始表达式格式
     * @param toForm   输出表达式格式
     * @return 返回反格式化后的日期表达式
     */
    public static String reformat(String datetime, String fromForm, String toForm) {
        SimpleDateFormat sdf = new SimpleDateFormat(toForm);
        Date d = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat(fromForm);
        try {
            d = sdf1.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that does not match fromForm is returned as given rather than converted.
            return datetime;
        }
        return sdf.format(d);
    }

    /**
     * 将UNIX时间戳转换为指定日期格式的日期字符串
     *
     * @param timestamp 时间戳
     * @param toFormat  转换后的格式
     * @return 日期字符串
     */
    public static String formatMillis(long timestamp, String toFormat) {
        return new SimpleDateFormat(toFormat).format(new Date(timestamp));
    }

    /**
     * 将日期时间字符串（yyyy-MM-dd HH:mm:ss）转换为相对的日期字符串描述
     *
     * @param datetime yyyy-MM-dd HH:mm:ss
     * @return 返回前端所需要显示的日期时间
     * @see DateUtils#formatRelativeTime(long)
     */
    public static String formatRelativeTimestamp(String datetime) {
        // Starts as the raw input so that a parse failure returns the original text; the buckets
        // below mirror formatRelativeTime.
        String format = datetime;
        try {
            long time = parseTime(datetime, "yyyy-MM-dd HH:mm:ss");
            // 一天的秒数86400 两天172800
            long seconds = (now() - time) / 1000;
            if (seconds < 86400) {
                format = formatTime(time, "HH:mm");
            } else if (seconds < 172800) {
                format = yesterday + " " + formatTime(time, "HH:mm");
            } else {
                if (formatTime(time, "yyyy").equals(formatNow("yyyy"))) {
                    format = formatTime(time, "MM-dd HH:mm");
                } else {
                    format = formatTime(time, "yyyy-MM-dd HH:mm");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 将指定格式的原始日期字符串（yyyy-MM-dd HH:mm:ss）转换为指定格式的日期字符串
     *
     * @param origin   待处理的日期字符串
     * @param toFormat 转换后的格式
     * @return 转换的日期字符串
     */
    public static String reformatDate(String origin, String toFormat) {
        if (TextUtils.isEmpty(origin)) {
            // Empty input yields this fixed date text as it stands, not rendered in toFormat.
            origin = "1970-01-01";
        } else {
            try {
                SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long time = originFormat.parse(origin).getTime();
                SimpleDateFormat resultFormat = new SimpleDateFormat(toFormat);
                // DateFormat.format accepts the boxed millisecond value as a Number; on a parse
                // failure origin is left as given.
                origin = resultFormat.format(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return origin;
    }

    /**
     * 比较两个日期字符串的大小
     *
     * @return 大于返回 1；等于返回0；小于或解析失败返回-1
     */
    public static int compareDates(String date1, String date2) {
        Date startTime, endTime;
        // Preset to -1, so a parse failure of either string is reported the same as date1 being
        // earlier.
        int compareResult = -1;
        try {
            startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date1);
            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date2);
            long start = startTime.getTime();
            long end = endTime.getTime();
            if (start == end) {
                compareResult = 0;
            } else if (start > end) {
                compareResult = 1;
            } else {
                compareResult = -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compareResult;
    }

    /**
     * 将指定日期转换为距离日期当前时间的相对描述
     *
     * @param date 指定的日期字符串(yyyy-MM-dd HH:mm:ss)
     * @return 距离当前时间的相对描述
     */
    public static String formatTimeAgo(String date) {
        String result;
        if (TextUtils.isEmpty(date)) {
            result = "";
        } else {
            try {
                SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startTime = fromFormat.parse(date);
                long time = startTime.getTime();
                long s = (System.currentTimeMillis() - time) / 1000;
                // Elapsed seconds are bucketed with integer division: 150 s gives "2" plus the
                // minute label, 7200 s gives "2" plus the hour label; anything under one second,
                // including future dates, shows as 1 second.
                if (s < 1) {
                    result = 1 + TApplication.appContext.getString(R.string.second);
                } else if (s < 60 && s >= 1) {
                    result = s + TApplication.appContext.getString(R.string.second);
                } else if (s >= 60 && s < 60 * 60) {
                    result = s / 60 + TApplication.appContext.getString(R.string.minute);
                } else if (s >= 3600 && s < 24 * 3600) {
                    result = s / 3600 + TApplication.appContext.getString(R.string.hour);
                } else if (s >= 24 * 3600 && s < 24 * 3600 * 4) {
                    // The day bucket covers 1 to 3 whole days; from 4 days (345600 s) on, the
                    // absolute month-day and time are shown instead.
                    result = s / (24 * 3600) + TApplication.appContext.getString(R.string.day);
                } else {
                    SimpleDateFormat toFormat = new SimpleDateFormat("MM-dd HH:mm");
                    result = toFormat.format(startTime);
                }

            } catch (ParseException e) {
                // A parse failure returns this fixed marker string rather than the input.
                result = "excetion";
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 将指定旧日期转换为距离日期当前时间的距离(天)
     *
     * @param date 指定的日期字符串(yyyy-MM-dd HH:mm:ss)
     * @return 距离当前时间的相对描述
     */
    public static String formatTimeAgoDays(String date) {
        String result;
        if (TextUtils.isEmpty(date)) {
            result = "";
        } else {
            try {
                SimpleDateFormat rm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startTime = rm.parse(date);
                long time = startTime.getTime();
                long s = (System.currentTimeMillis() - time) / 1000;
                if (s < 1) {
                    result = 1 + TApplication.appContext.getString(R.string.second);
                } else if (s < 60 && s >= 1) {
                    result = s + TApplication.appContext.getString(R.string.second);
                } else if (s >= 60 && s < 60 * 60) {
                    result = s / 60 + TApplication.appContext.getString(R.string.minute);
                } else if (s >= 3600 && s < 24 * 3600) {
                    result = s / 3600 + TApplication.appContext.getString(R.string.hour);
                } else if (s >= 24 * 3600 && s < 24 * 3600 * 4) {
                    result = s / (24 * 3600) + TApplication.appContext.getString(R.string.day);
                } else {
                    // Unlike formatTimeAgo, old dates stay in days: a date 10 days back gives "10"
                    // plus the day label.
                    result = s / (24 * 3600) + TApplication.appContext.getString(R.string.day);
                }

            } catch (ParseException e) {
                result = "excetion";
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 将毫秒数转换成分秒表示
     */
    public static String formatDuration(String currentTime) {
        String showTime = "";
        if (TextUtils.isEmpty(currentTime)) {
            showTime = "";
        } else {
            // Input is a millisecond count as decimal text, and non-numeric text makes
            // Long.parseLong throw. Minutes are not wrapped into hours: "125000" gives 2'5" and
            // "3700000" gives 61'40", while under a minute only the seconds part appears.
            if (Long.parseLong(currentTime) / 1000 / 60 > 0) {
                showTime = showTime + (Long.parseLong(currentTime) / 1000 / 60)
                        + '\'';
            }
            showTime = showTime + (Long.parseLong(currentTime) / 1000) % 60
                    + '\"';
        }
        return showTime;
    }

}
