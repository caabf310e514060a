/*
 * Turns dates into short display text. This is either a relative age such as "3 hours ago",
 * measured against the current clock, or a fixed day, month and 12-hour time in the default
 * locale.
 */
package com.dradatix.tidy.util;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class HumanTime {
    public static String fromDate(Date date) {
        // getTimeInMillis is milliseconds since the epoch, so the GMT zone does not change the
        // difference.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long time_difference_milliseconds = cal.getTimeInMillis() - getTimestampInMillis(date);

        String time_ago = "";

        // Each unit truncates, and the largest non-zero one wins. 90 minutes gives hours 1 and "1
        // hour ago", 47 hours gives "1 day ago", and under 60 seconds gives "Just now".
        long days = TimeUnit.MILLISECONDS.toDays(time_difference_milliseconds);
        long hours = TimeUnit.MILLISECONDS.toHours(time_difference_milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time_difference_milliseconds);

        // A date in the future yields an empty string.
        if (time_difference_milliseconds < 0) {
            time_ago = "";
        } else if (days > 0) {
            time_ago = days + " " + ((days > 1) ? "days" : "day") + " ago";
        } else if (hours > 0) {
            time_ago = hours + " " + ((hours > 1) ? "hours" : "hour") + " ago";
        } else if (minutes > 0) {
            time_ago = minutes + " " + ((minutes > 1) ? "minutes" : "minute") + " ago";
        } else {
            time_ago = "Just now";
        }

        return time_ago;
    }

    public static String formatDate(Date date) {
        // hh is 12-hour, so 14:05 prints as "02:05pm" with the lowercase markers set below.
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM, hh:mma", Locale.getDefault());
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        String[] amPm = {"am", "pm"};
        symbols.setAmPmStrings(amPm);
        timeFormat.setDateFormatSymbols(symbols);
        return timeFormat.format(date);
    }

    private static long getTimestampInMillis(Date date) {
        return date.getTime();
    }
}
