/*
 * Switches turning app features on or off, including Aston Club parts and sign-in methods.
 */
package com.dradatix.tidy.domain.interfaces;

public interface FeatureFlags {
    boolean isAstonIntegrated();
    boolean hasAstonPayButton();
    boolean hasAstonAuthentication();
    boolean isRequireLimit();
    boolean hasFacebookAuthentication();
    boolean hasEmailAuthentication();
}
