// Stand-in for the BuildConfig class that the Android Gradle build generates (this build is Maven's):
// the one field the app reads, its application id.
package com.app.tgtg;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.app.tgtg";
}
