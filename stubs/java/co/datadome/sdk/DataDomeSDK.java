// Stand-in for co.datadome.sdk.DataDomeSDK (the DataDome bot-protection SDK is not served by the
// registry here): the one member that app.network.HttpClientFactory calls. It protects nothing.
package co.datadome.sdk;

import android.app.Application;

public class DataDomeSDK {

    public static DataDomeSDK with(Application application, String clientKey, String version) {
        return new DataDomeSDK();
    }
}
