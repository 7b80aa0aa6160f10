package com.talnono.authenticator.authentication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.AppLog;
import unnamed.AuthHandler;
import unnamed.SwitchRunnable;
import unnamed.TalnoNo;

/**
 * Next Auth Firebase Messaging Service.
 * Directly processes content from push notifications.
 */
public class TalnoNoPushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(final RemoteMessage message) {
        final Map<String, String> info = message.getData();

        AppLog.log("Incoming push message " + info.toString());

        // The SDK hands the payload to the core, whose events reach AuthHandler.
        try {
            AuthHandler.init(getApplicationContext());
            TalnoNo.getInitializedInstance().processPushData(info);
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    public void onNewToken(final String token) {

        AppLog.log("Set new push token " + token);

        new Thread(new SwitchRunnable(this, 1, token)).start();
    }
}
