// Stand-in for com.google.firebase:firebase-dynamic-links (not served by the registry here): the
// member the app reads of a built link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
