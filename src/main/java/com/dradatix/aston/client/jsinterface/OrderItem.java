/*
 * One order line, holding an amount, a name and a quantity.
 */
package com.dradatix.aston.client.jsinterface;

import java.math.BigDecimal;

public class OrderItem {
    public BigDecimal amount;
    public String name;
    public int quantity;
}
