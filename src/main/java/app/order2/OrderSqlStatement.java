/*
 * Shared Room statement whose SQL is chosen by kind.
 */
package app.order2;

import androidx.room.SharedSQLiteStatement;
import com.app.tgtg.gateway.local.LocalDatabase;

public final class OrderSqlStatement extends SharedSQLiteStatement {
    public final int kind;

    public OrderSqlStatement(LocalDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Kind 0 sets state and kind 1 sets needsSync, both binding the value at 1 and the id at
        // 2; kind 2 deletes one row; any other kind, such as 3, deletes every order.
        switch (kind) {
            case 0:
                return "UPDATE orders SET state = ? WHERE orderId = ?";
            case 1:
                return "UPDATE orders SET needsSync = ? WHERE orderId = ?";
            case 2:
                return "DELETE FROM orders WHERE orderId = ?";
            default:
                return "DELETE FROM orders";
        }
    }
}
