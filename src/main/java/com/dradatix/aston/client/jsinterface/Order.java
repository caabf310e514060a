/*
 * Order data parsed from the page's JSON, with a toString that renders it as JSON-like text with
 * unquoted keys.
 */
package com.dradatix.aston.client.jsinterface;

import java.math.BigDecimal;
import java.util.List;

public class Order {
    public String clientId;
    public List<OrderItem> items;
    public String merchantId;
    public String orderStoreId;
    public String reference;
    public BigDecimal tax;
    public String title;
    public BigDecimal total;

    /**
     * title and reference are not printed.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("{ ")
                .append("clientId : \"").append(clientId).append("\", ")
                .append("tax : ").append(tax).append(", ")
                .append("orderStoreId : \"").append(orderStoreId).append("\", ");

        // merchantId is left out when null, while the other null fields print as null.
        if (merchantId != null) {
            builder.append("merchantId : \"").append(merchantId).append("\", ");
        }

        builder.append("items : [");
        // items must be non-null here; an empty list renders as items : [].
        for (int i = 0; i < items.size(); i++) {
            OrderItem orderItem = items.get(i);
            String json = "{";
            json += "amount : " + orderItem.amount + ", ";
            json += "name : \"" + orderItem.name + "\", ";
            json += "quantity : " + orderItem.quantity + "}";
            // A separator follows every item but the last, so two items print as {…} ,{…}.
            if (i != items.size() - 1) {
                json += " ,";
            }
            builder.append(json);
        }
        builder.append("], ");
        builder.append("total : ").append(total).append(" }");

        return builder.toString();
    }
}
