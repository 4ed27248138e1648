// Stand-in for Google Pay's com.google.android.gms.wallet (play-services-wallet is not served by
// the registry here): the request that asks whether Google Pay can pay, kept as its JSON.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
