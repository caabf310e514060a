/*
 * Plays vibration patterns for positive, negative and alert outcomes.
 */
package com.dradatix.tidy.domain.interfaces;

public interface HapticFeedbackService {
    void vibratePositive();
    void vibrateNegative();
    void vibrateAlert();
}
