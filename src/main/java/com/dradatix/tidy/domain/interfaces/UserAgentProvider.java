/*
 * Supplies the user agent string, as chosen by the implementing class.
 */
package com.dradatix.tidy.domain.interfaces;

public interface UserAgentProvider {
    String provideUserAgent();
}
