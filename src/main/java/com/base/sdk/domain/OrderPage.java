/*
 * One page of recharge order records filled in by RechargeListResult.parse, which writes total,
 * type and rows directly through package access.
 */
package com.base.sdk.domain;

import java.util.ArrayList;
import java.util.List;

public class OrderPage {
    final RechargeListResult owner;
    int total;
    String type;
    List rows;

    public OrderPage(RechargeListResult owner) {
        this.owner = owner;
        rows = new ArrayList();
    }

    public int getTotal() {
        return total;
    }

    public List getRows() {
        return rows;
    }

    public String getType() {
        return type;
    }
}
