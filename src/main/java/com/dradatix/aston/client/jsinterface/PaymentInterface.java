/*
 * Host-side contract that the JavaScript bridge forwards page calls to; payment answers later
 * through Callback with a token or an exception.
 */
package com.dradatix.aston.client.jsinterface;

public interface PaymentInterface {
    void close();

    void complete();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getOS();

    String getPhone();

    void payment(Order order, Callback callback);

    public interface Callback {
        void onFail(Exception e);

        void onSuccess(String token);
    }
}
