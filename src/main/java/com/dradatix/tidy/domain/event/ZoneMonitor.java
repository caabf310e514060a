/*
 * Starts and stops zone monitoring, with a configuration check and setter.
 */
package com.dradatix.tidy.domain.event;

public interface ZoneMonitor {
    void startMonitoring();
    void stopMonitoring();

    boolean checkConfig();
    void setConfig(final String packageName, final String key, final String username);
}
