// Stand-in for co.datadome.sdk.CaptchaActivity (the DataDome bot-protection SDK is not served by
// the registry here): the screen the manifest names and app.adapters.TaskRunnable 15 opens on a
// captcha URL. The stand-in SDK never asks for a captcha, so the screen closes at once.
package co.datadome.sdk;

import android.app.Activity;
import android.os.Bundle;

public class CaptchaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
