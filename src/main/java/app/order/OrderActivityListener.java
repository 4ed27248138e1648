/*
 * Implements OrderActivityCallback by holding the given OrderActivity in one final field.
 */
package app.order;

import com.app.tgtg.activities.orderview.OrderActivity;

public final class OrderActivityListener implements OrderActivityCallback {
    public final OrderActivity activity;

    public OrderActivityListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }
}
