package com.dradatix.tidy.domain.interfaces;

/**
 * Watches the open check-in's events, including while the app is in the background.
 */
public interface BackgroundMonitor {
    boolean isMonitoring();
    void startMonitoring();
    void stopMonitoring();
}
