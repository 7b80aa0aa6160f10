// Stand-in for Firebase Cloud Messaging's client (a Google service that can't be reached here):
// there is no messaging server, so no token is ever issued.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void getToken() {
    }
}
