// Stand-in for Google Pay's com.google.android.gms.wallet (play-services-wallet is not served by
// the registry here): the environment constants that the app's payment configuration reads.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
