/*
 * Receives a user's spend history. Each entry holds a location, a timestamp, preformatted amount,
 * discount and points text, and line items. createQuery selects every field of SpendHistory and of
 * its line items.
 */
package com.dradatix.tidy.domain.models.data.query;

import java.util.Date;
import java.util.List;

public class SpendHistoryResponse {
  public List<SpendHistory> spendHistory;

  public class SpendHistoryItemLineItem {
    public String name;
    public String quantityText;
    public String amountText;
  }

  public class SpendHistory {
    public String location;
    public Date timestamp;
    public String amountText;
    public String amountLabel;
    public String subtotalText;
    public String discountText;
    public String pointsText;
    public String pointsLabel;
    public String pointsTextDetail;
    public List<SpendHistoryItemLineItem> items;
  }

  /**
   * The nested items selection fills SpendHistoryItemLineItem with name, quantity text and amount
   * text.
   */
  public static String createQuery(){
    return "query spendHistory { spendHistory { amountText amountLabel subtotalText discountText " +
            "pointsText pointsTextDetail pointsLabel location timestamp items { amountText " +
            "name quantityText } } }";
  }
}
