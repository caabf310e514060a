package com.dradatix.tidy.domain.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Contains methods for formatting values as Strings.
 */
public class Format {
    /**
     * Credits in dollar amount.
     */
    public static String astonCredits(float credits) {
        // Always shows two decimals. String.format uses the default locale, so 3.5 gives "$3.50",
        // or "$3,50" where a comma is the decimal mark.
        return String.format("$%.2f", credits);
    }

    /**
     * Points value as a comma formatted number.
     */
    public static String tidyPoints(int points) {
        // Grouping follows the default locale. For example, 12345 gives "12,345" in an English
        // locale.
        return NumberFormat.getInstance().format(points);
    }

    /**
     * Returns the local time of day separated by the locally appropriate separator.
     *
     * @param date The date and time value to format into a time of day string.
     * @return The local time of day separated by the locally appropriate separator.
     */
    public static String timeOfDay(Date date) {
        DateFormat formatter = DateFormat.getTimeInstance();
        return formatter.format(date);
    }

    /**
     * Monetary value as a string with a dollar-sign.
     */
    public static String currency(int amount) {
        // No grouping and no decimals: 1500 gives "$1500".
        return "$" + amount;
    }

    /**
     * Monetary value as a comma formatted string with up to two decimal places.
     */
    public static String currency(float amount) {
        // Trailing zeros are dropped and rounding is half-even. For example, 3.5 gives "$3.5", 3.0
        // gives "$3" and 1234.567 gives "$1,234.57".
        DecimalFormat formatter = new DecimalFormat("$###,###.##");
        return formatter.format(amount);
    }

    /**
     * Date as a default-style date string.
     */
    public static String date(Date date) {
        DateFormat formatter = DateFormat.getDateInstance();
        return formatter.format(date);
    }

    /**
     * Number as a whole percentage
     *
     * @Example 100% is represented as 1.0
     */
    public static String percent(BigDecimal fraction) {
        // Rounds with Math.round instead of a BigDecimal RoundingMode
        return Math.round(fraction.multiply(new BigDecimal(100)).floatValue()) + "%";
    }

    /**
     * Number as a whole percentage
     *
     * @Example 100% is represented as 1.0
     */
    public static String percent(float fraction) {
        // 0.125 times 100 is 12.5, which Math.round rounds up to 13, giving "13%".
        return Math.round(fraction * 100) + "%";
    }
}
