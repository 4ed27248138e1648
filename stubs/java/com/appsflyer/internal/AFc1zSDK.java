// Stand-in for the AppsFlyer attribution SDK's internal state that AFa1dSDK's task reads (the SDK is
// not served by the registry here): app.dispatch2.DispatchRunnable 9 hands it on; nothing here
// creates one.
package com.appsflyer.internal;

public final class AFc1zSDK {
}
