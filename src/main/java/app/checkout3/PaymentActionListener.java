/*
 * Callback interface whose single method receives a PaymentProvider, a checkout Action and a
 * SatispayPayload together.
 */
package app.checkout3;

import com.adyen.checkout.components.model.payments.response.Action;
import com.app.tgtg.model.remote.order.SatispayPayload;
import com.app.tgtg.model.remote.order.response.PaymentProvider;

public interface PaymentActionListener {
    void onPaymentAction(
            PaymentProvider providerType, Action action, SatispayPayload satispayPayload
    );
}
