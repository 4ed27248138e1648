// Stand-in for com.braintreepayments.api.VenmoListener: the served venmo 4.7.0 predates this
// interface of 4.9.0, and no later 4.x is served. The item and marketplace pages implement it;
// 4.7.0's VenmoClient answers Venmo's result to a callback, which the payment sheet hands on to them.
package com.braintreepayments.api;

public interface VenmoListener {
    void onVenmoSuccess(VenmoAccountNonce venmoAccountNonce);

    void onVenmoFailure(Exception error);
}
