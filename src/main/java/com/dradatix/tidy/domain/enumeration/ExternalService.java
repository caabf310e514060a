package com.dradatix.tidy.domain.enumeration;

/**
 * Outside accounts a customer can connect; getVal is the name the Tidy API uses.
 */
public enum ExternalService {
    FACEBOOK,
    ASTONCLUB;

    public String getVal() {
        return name();
    }
}
