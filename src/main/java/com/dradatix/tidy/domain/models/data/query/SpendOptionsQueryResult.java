/*
 * Lists the ways a user can spend at a location, each with an action, label, url and number, and
 * builds the query that fetches them.
 */
package com.dradatix.tidy.domain.models.data.query;

import java.util.List;

public class SpendOptionsQueryResult {
  public List<SpendOption> spendOptions;

  public class SpendOption {
    public boolean hasLimit;
    public String label;
    public SpendAction action;
    public String number;
    public String url;
  }

  /**
   * Each constant's val equals its own name.
   */
  public enum SpendAction {
    IN_STORE("IN_STORE"),
    ORDER_AHEAD("ORDER_AHEAD"),
    CONNECT("CONNECT"),
    CONNECT_IN_STORE("CONNECT_IN_STORE"),
    CONNECT_ORDER_AHEAD("CONNECT_ORDER_AHEAD"),
    VIEW_ACTIVE("VIEW_ACTIVE"),
    LIST_OPTIONS("LIST_OPTIONS");

    private String val;

    SpendAction(String val) {
      this.val = val;
    }

    public String getVal() {
      return this.val;
    }
  }

  /**
   * Advertises six supported actions; LIST_OPTIONS exists in the enum but is not among them.
   * hasLimit is not selected here, and createPaymentQuery in CheckInQueryResponse asks for it
   * instead.
   */
  public static String createQuery(String locationId) {
    return String.format("query spendOptions { spendOptions(location: %1$s supportedActions: [IN_STORE, ORDER_AHEAD, VIEW_ACTIVE, CONNECT, CONNECT_IN_STORE, CONNECT_ORDER_AHEAD])  { action label url number } }",
            locationId == null ? "null" : "\"" + locationId + "\"");
  }
}
