package com.dradatix.tidy.util;

import java.util.Locale;

/**
 * Turns a two-letter region code into its flag emoji, e.g. "AU" into the pair of regional
 * indicator symbols for A and U.
 */
public class FlagEmojiHelper {

    private static final int REGIONAL_INDICATOR_A = 0x1F1E6;

    public static String localeToEmoji(String regionCode) {
        String code = regionCode.toUpperCase(Locale.US);
        StringBuilder emoji = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            emoji.appendCodePoint(REGIONAL_INDICATOR_A + code.charAt(i) - 'A');
        }
        return emoji.toString();
    }
}
