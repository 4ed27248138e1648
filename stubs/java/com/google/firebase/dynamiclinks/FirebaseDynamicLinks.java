// Stand-in for com.google.firebase:firebase-dynamic-links (not served by the registry here): the
// members the app calls. There is no link service here: a builder's link is made on this device
// (see DynamicLink.Builder).
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    protected FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
