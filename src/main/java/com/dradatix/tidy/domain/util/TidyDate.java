package com.dradatix.tidy.domain.util;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TidyDate {
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String ISO8601FormatString() {
        return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    /**
     * Built fresh on each call, so callers never share a SimpleDateFormat, which is not
     * thread-safe.
     */
    public static SimpleDateFormat ISO8601Formatter() {
        SimpleDateFormat s = new SimpleDateFormat(ISO8601FormatString());
        // The 'Z' in the pattern is a quoted literal, not a zone. This UTC setting is what makes
        // parse and format treat the text as UTC.
        s.setTimeZone(TimeZone.getTimeZone("UTC"));
        return s;
    }

    /**
     * Returns null, after printing the stack trace, for null text or text that does not match the
     * pattern.
     */
    public static Date ISO8601Parse(String stringDateTime) {
        try {
            return ISO8601Formatter().parse(stringDateTime);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null, after printing the stack trace, when formatting throws, for example on a null
     * date.
     */
    public static String ISO8601Format(Date dateTime) {
        try {
            return ISO8601Formatter().format(dateTime);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String getTimeAgo(long time) {
        // Any value below 10^12 is treated as seconds. For example, 1500000000 becomes
        // 1500000000000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = getCurrentTime();
        // Times in the future, and zero or negative times, give null rather than a phrase.
        if (time > now || time <= 0) {
            return null;
        }

        String timeAgo = null;

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            timeAgo = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            timeAgo = "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Minutes are floored, so 49 min 59 s reads "49 minutes ago". Everything from 50 to 119
            // minutes reads "an hour ago".
            timeAgo = diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 2 * HOUR_MILLIS) {
            timeAgo = "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Hours are floored, so 5 h 59 min reads "5 hours ago".
            timeAgo = diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            timeAgo = "yesterday";
        } else {
            // Days are floored, so 71 hours reads "2 days ago".
            timeAgo = diff / DAY_MILLIS + " days ago";
        }

        return timeAgo;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }


    /**
     * Return the date format depending on the system settings.
     */
    public static DateFormat getDateFormat(Context context) {
        DateFormat dateFormat = null;

        // Only the order of day and month follows the device. The year always has four digits and
        // the separator is always a slash.
        if (isMonthBeforeDate(context)) {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy", context.getApplicationContext().getResources().getConfiguration().locale);
        } else {
            dateFormat = new SimpleDateFormat("dd/MM/yyyy", context.getApplicationContext().getResources().getConfiguration().locale);
        }
        return dateFormat;
    }

    /**
     * Returns true if the month is defined before the date in the system settings.
     */
    public static boolean isMonthBeforeDate(Context context) {
        DateFormat df = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
        String dateFormat = ((SimpleDateFormat) df).toPattern();
        // Month and day are compared by position, so a year-first pattern such as "yyyy-MM-dd"
        // counts as month first.
        return dateFormat.indexOf('M') < dateFormat.indexOf('d');
    }
}
