// Stand-in for one of the AppsFlyer attribution SDK's internal tasks (the SDK is not served by the
// registry here, and attribution is not rebuilt): app.dispatch2.DispatchRunnable runs it; nothing
// here creates one, and running it does nothing.
package com.appsflyer.internal;

public final class AFa1dSDK {

    public static void a(AFc1zSDK task) {
    }
}
