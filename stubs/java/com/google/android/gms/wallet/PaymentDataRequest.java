// Stand-in for Google Pay's com.google.android.gms.wallet (play-services-wallet is not served by
// the registry here): the request for a Google Pay payment, kept as its JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
