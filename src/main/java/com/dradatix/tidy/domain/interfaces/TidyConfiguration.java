/*
 * Supplies the Tidy app key plus the Aston Club endpoints, package name, client id and merchant
 * name.
 */
package com.dradatix.tidy.domain.interfaces;

public interface TidyConfiguration {
    String getTidyAppKey();
    String getAstonRootUri();
    String getAstonWsUri();
    String getAstonPackageName();
    String getAstonClientId();
    String getAstonMerchantName();
}
