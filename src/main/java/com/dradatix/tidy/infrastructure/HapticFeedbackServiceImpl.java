/*
 * Plays one of three fixed vibration patterns through the system Vibrator, which is looked up once
 * when the object is built; each call plays its pattern a single time.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.os.Vibrator;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;

/**
 * Vibration patterns (off/on milliseconds): one short pulse for success, two for failure and
 * three long ones for an alert.
 */
public class HapticFeedbackServiceImpl implements HapticFeedbackService {
    private static final long[] PATTERN_POSITIVE = {0, 60};
    /**
     * Wait 0, buzz 100, pause 100, buzz 100: two buzzes within 300 ms.
     */
    private static final long[] PATTERN_NEGATIVE = {0, 100, 100, 100};
    /**
     * Three 300 ms buzzes split by two 200 ms gaps, 1300 ms in total.
     */
    private static final long[] PATTERN_ALERT = {0, 300, 200, 300, 200, 300};

    private final Vibrator mVibrator;

    public HapticFeedbackServiceImpl(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void vibratePositive() {
        // A repeat index of -1 makes the Vibrator play the pattern once instead of looping it.
        mVibrator.vibrate(PATTERN_POSITIVE, -1);
    }

    @Override
    public void vibrateNegative() {
        mVibrator.vibrate(PATTERN_NEGATIVE, -1);
    }

    @Override
    public void vibrateAlert() {
        mVibrator.vibrate(PATTERN_ALERT, -1);
    }
}
