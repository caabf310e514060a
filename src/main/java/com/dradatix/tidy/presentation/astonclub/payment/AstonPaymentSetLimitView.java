/*
 * Callbacks the presenter uses to update the spending-limit entry screen.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

public interface AstonPaymentSetLimitView {
  void showUnderMinimum(boolean under);
  void renderCreditCards(String id, String name, String type, float surcharge);
}
