// Stand-in for Google Pay's com.google.android.gms.wallet.wobs (play-services-wallet is not served
// by the registry here): the type that app.dispatch.ActionDispatcher's wallet-object constructor
// takes; no member is called.
package com.google.android.gms.wallet.wobs;

public class CommonWalletObject {
}
