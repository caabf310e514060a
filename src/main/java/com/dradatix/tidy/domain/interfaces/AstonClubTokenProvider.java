/*
 * Supplies the access token used for Aston Club calls.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AstonClubTokenProvider {
    String getAstonClubAccessToken();
}
