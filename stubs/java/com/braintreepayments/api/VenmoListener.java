// Stand-in for com.braintreepayments.api.VenmoListener: the served venmo 4.7.0 predates this
// interface of 4.9.0, and no later 4.x is served. The item and marketplace pages implement it;
// nothing in the project registers it with a VenmoClient.
package com.braintreepayments.api;

public interface VenmoListener {
    void onVenmoSuccess(VenmoAccountNonce venmoAccountNonce);

    void onVenmoFailure(Exception error);
}
