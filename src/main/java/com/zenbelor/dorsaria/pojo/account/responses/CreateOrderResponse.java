/*
 * Response envelope sent back after an order is created. It carries the new Order alongside the
 * session, code, message, version and timestamp fields it inherits.
 */
package com.zenbelor.dorsaria.pojo.account.responses;

import com.zenbelor.dorsaria.pojo.account.model.Order;
import com.zenbelor.dorsaria.pojo.base.Response;

public class CreateOrderResponse extends Response {

    /**
     * Neither constructor assigns this, so it stays null until setOrder is called.
     */
    private Order order;

    public CreateOrderResponse() {
    }

    public CreateOrderResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
