package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play services' open-source licences screen (play-services-oss-licenses), which the
 * registry does not serve: an empty screen under the title the app sets before starting it.
 */
public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
    }
}
