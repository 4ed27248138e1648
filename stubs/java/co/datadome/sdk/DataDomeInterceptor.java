// Stand-in for co.datadome.sdk.DataDomeInterceptor (the DataDome bot-protection SDK is not served
// by the registry here): the OkHttp interceptor that app.network.HttpClientFactory adds. It passes
// each request on unchanged and hands back the response as it came.
package co.datadome.sdk;

import android.app.Application;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class DataDomeInterceptor implements Interceptor {

    public DataDomeInterceptor(Application application, DataDomeSDK sdk) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
