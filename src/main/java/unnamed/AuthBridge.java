package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talnono.android.SyncReceiver;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes incoming service messages by their kind to app listeners, key store operations and
 * service replies. It also implements several small provider and callback interfaces.
 */
public class AuthBridge implements ExecutorProvider, ResponseHandler, SerialExecutorSupplier, CamcorderSource, RecordSink, ErrorCallback {

    /**
     * The class holds no fields, so the three shared instances behave identically.
     */
    public static final AuthBridge defaultInstance = new AuthBridge();
    public static final AuthBridge secondInstance = new AuthBridge();
    public static final AuthBridge thirdInstance = new AuthBridge();

    public AuthBridge(Object ignored) {
    }

    public AuthBridge() {
    }

    // --- message dispatch ---
    public void dispatchRequest(ExtendedMessage msg) {
        // Handles one incoming message. Most kinds either notify listeners or send exactly one
        // reply message. Array fields are read at fixed indexes without bounds checks unless a
        // check is shown.
        SdkCore core = SdkCore.getInstance();

        switch (msg.kind) {
            case 91: {
                MessagingSerialExecutor svc = SdkCore.getInstance().linkConfig;
                SessionResult sessionResult = null;
                // A version of 0 skips the lookup. The link callback is then updated with a null
                // session.
                if (msg.version != 0) {
                    ExtendedMessage req = new ExtendedMessage();
                    req.kind = 87;
                    req.version = msg.version;
                    ExtendedMessage resp = AuthServiceClient.requestAndHandleError(req);
                    if (resp != null) {
                        // Only the first slot is used. A null or empty slot array from the reply
                        // leaves the session null.
                        if (resp.slots != null && resp.slots.length > 0) {
                            sessionResult = ModelConverters.toSessionResult(resp.slots[0]);
                        }
                    }
                }
                svc.updateCallback(sessionResult);
                // falls through
            }

            // Kind 91 falls into this case. It therefore also records the request and updates the
            // image source version, after the session callback has been refreshed.
            case 1:
                core.activityTracker.recordRequest(msg);
                core.imageSource.updateVersion(msg.version);
                break;

            case 10:
            case 11:
            case 15:
            case 16:
            case 20:
            case 408: {
                BiometricKeyManager mgr = SdkCore.getInstance().sessionManager;
                SessionResult session = null;
                // A null or empty slot array gives listeners a null challenge rather than failing.
                if (msg.slots != null && msg.slots.length > 0) {
                    session = ModelConverters.toSessionResult(msg.slots[0]);
                }

                switch (msg.kind) {
                    case 10:
                    case 11:
                    case 15:
                    case 16: {
                        // The last argument is true only for kind 11.
                        AuthPromptInfo info = ModelConverters.toPromptInfo(msg.kind, msg.header, msg.kind == 11);

                        int originalKind = msg.kind;
                        HeaderMessage header = msg.header;

                        mgr.fallbackPinRequested = header.fallbackMode;
                        // Enrollment is false for kind 16, and for kind 15 when the header kind is
                        // 1. Every other kind handled here (10, 11, and 15 with any other header
                        // kind) counts as enrollment.
                        mgr.isEnrollmentFlow = !((originalKind == 15 &&
                            header.kind == 1) ||
                            originalKind == 16);
                        // Only header type 3 together with header kind 3 drops the biometric key
                        // and the files "a" and "b". This happens before listeners are notified,
                        // so they see the cleared state.
                        if (header.type == 3 &&
                            header.kind == 3) {
                            // Drop the biometric key and the stored files.
                            KeyStoreConfig ke = SdkCore.getInstance().keyStoreConfig;
                            try {
                                ((KeyStore) ke.keyStore).deleteEntry("talnoNo_biometric");
                            } catch (KeyStoreException e) {
                            }
                            // The files are deleted even when the key store deletion threw.
                            // Context.deleteFile returns false for an absent file rather than
                            // throwing.
                            Context ctx = SdkCore.getInstance().appContext;
                            ctx.deleteFile("a");
                            ctx.deleteFile("b");
                        }
                        AuthRequestResult result = new AuthRequestResult();
                        result.errorInfo = info;
                        result.challenge = session;
                        result.cancelled = false;
                        core.notifyListeners(result);
                        break;
                    }
                    case 20: {
                        if (mgr.cryptoObject != null) {
                            try {
                                Signature authSig = (Signature) mgr.cryptoObject.signature;
                                if (authSig != null) authSig.sign();
                            } catch (SignatureException se) {
                                // the pending signature is discarded either way
                            } finally {
                                // The crypto object is used once only. It is cleared whether
                                // sign() succeeded or threw, so a later 408 finds nothing pending
                                // and replies with an empty signature.
                                mgr.cryptoObject = null;
                            }
                        }
                        AuthRequestResult cancelResult = new AuthRequestResult();
                        cancelResult.cancelled = true;
                        SdkCore.getInstance().notifyListeners(cancelResult);
                        break;
                    }
                    case 408: {
                        byte[] dataToSign = msg.blobs[0];
                        ServiceContainer obj = mgr.cryptoObject;

                        if (obj != null) {
                            try {
                                Signature authSig = (Signature) obj.signature;
                                if (authSig != null) {
                                    authSig.update(dataToSign);
                                    byte[] sig = authSig.sign();
                                    ExtendedMessage reply = new ExtendedMessage();
                                    reply.kind = 409;
                                    reply.blobs = new byte[][]{sig};
                                    AuthServiceClient.requestAndHandleError(reply);
                                }
                                // Breaking inside the try still runs the finally block, so the
                                // crypto object is cleared before leaving. If the signature is
                                // null, the case ends here without sending any 409 reply.
                                break;
                            } catch (SignatureException e) {
                                // an empty signature is sent below
                            } finally {
                                mgr.cryptoObject = null;
                            }
                        }
                        // Reached when no crypto object is pending or when signing threw. The
                        // service then gets kind 409 with a zero-length signature rather than no
                        // reply.
                        ExtendedMessage reply = new ExtendedMessage();
                        reply.kind = 409;
                        reply.blobs = new byte[][]{new byte[0]};
                        AuthServiceClient.requestAndHandleError(reply);
                        break;
                    }
                }
                break;
            }

            case 30: {
                LoginEvent loginResult = new LoginEvent();

                SdkCore.getInstance().notifyListeners(loginResult);

                break;
            }

            case 81:
            case 82:
            case 84:
            case 89:
            case 92:
            case 701:
            case 710: {
                MessagingSerialExecutor svc = SdkCore.getInstance().linkConfig;
                // Every kind in this group needs at least one slot. There is no null or length
                // check here, unlike the 10–408 group.
                SessionResult sessionResult = ModelConverters.toSessionResult(msg.slots[0]);

                switch (msg.kind) {
                    case 81: {

                        ArrayList<UserAccount> remoteDevices = ModelConverters.toSessionInfoList(msg.items);
                        // The trust flag is read from index 1, so the flags array must hold at
                        // least two entries.
                        boolean trustDevice = msg.flags[1];

                        boolean isRemote = sessionResult.remote;
                        // A local session asks the listener to decide unless it has exactly one
                        // device, the link service is initialized and the trust flag is set. Only
                        // then, or for a remote session, is the first device removed directly.
                        if (!isRemote && (remoteDevices.size() != 1 || !svc.initialized || !trustDevice)) {

                            AuthRequestEvent event = svc.buildRequest(sessionResult, remoteDevices, trustDevice);
                            SdkCore.getInstance().notifyListeners(event);
                            break;
                        }
                        UserAccount remoteDevice = remoteDevices.get(0);
                        try {
                            // A failed removal is swallowed, so no listener hears about it.
                            svc.removeDevice(sessionResult, remoteDevice);
                        } catch (RemoveDeviceException ex) {
                        }
                        break;
                    }
                    case 82: {
                        ArrayList<UserAccount> deviceList = ModelConverters.toSessionInfoList(msg.items);

                        ListRequest listRequest = new ListRequest();
                        listRequest.account = sessionResult;
                        listRequest.accounts = deviceList;
                        SdkCore.getInstance().notifyListeners(listRequest);

                        break;
                    }
                    // Only the create event (84) also updates the image source version. Removal
                    // (92) refreshes the link callback alone.
                    case 84:
                        AuthRequestEvent removeResponse = new AccountCreateEvent();
                        removeResponse.account = sessionResult;
                        SdkCore.getInstance().notifyListeners(removeResponse);
                        svc.updateCallback(sessionResult);
                        SdkCore.getInstance().imageSource.updateVersion(msg.version);
                        break;
                    case 92:
                        AuthRequestEvent removeReq = new AccountRemoveEvent();
                        removeReq.account = sessionResult;
                        SdkCore.getInstance().notifyListeners(removeReq);
                        svc.updateCallback(sessionResult);
                        break;
                    case 89:
                        svc.updateCallback(sessionResult);
                        break;
                    case 701: {
                        byte[][] linkArgs = msg.blobs;
                        // An empty blob array sends no event at all.
                        if (linkArgs.length > 0) {
                            byte[] linkData = linkArgs[0];
                            ValueHolder valueHolder = new ValueHolder(1);
                            valueHolder.value = linkData;

                            DataEvent linkResult = new DataEvent();
                            linkResult.account = sessionResult;
                            linkResult.value = valueHolder;
                            SdkCore.getInstance().notifyListeners(linkResult);
                        }
                        break;
                    }
                    case 710: {
                        ArrayList<UserAccount> accountList = ModelConverters.toSessionInfoList(msg.items);

                        AccountListEvent accountListEvent = new AccountListEvent();
                        accountListEvent.account = sessionResult;
                        accountListEvent.accounts = accountList;
                        SdkCore.getInstance().notifyListeners(accountListEvent);
                        break;
                    }
                }
                break;
            }

            case 200: {
                EventDispatcher eventDispatcher = core.eventDispatcher;
                // The value is narrowed from long to int. Anything above Integer.MAX_VALUE ms
                // (about 24.8 days) wraps around.
                int interval = (int) msg.integers[0];

                // The previous alarm is cancelled first. Rescheduling therefore replaces it
                // instead of adding a second repeating alarm.
                if (eventDispatcher.pendingIntent != null) {
                    AlarmManager am = (AlarmManager) SdkCore.getInstance().
                        appContext.getSystemService(Context.ALARM_SERVICE);
                    if (am != null) {
                        am.cancel((PendingIntent) eventDispatcher.pendingIntent);
                    }
                }

                Context ctx = SdkCore.getInstance().appContext;
                AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent(ctx, SyncReceiver.class);

                // From API 31 a PendingIntent must declare its mutability, otherwise creation
                // throws. Older releases take no flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    eventDispatcher.pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    // The request code and Intent are the same on every call. getBroadcast
                    // therefore matches any existing PendingIntent for this receiver instead of
                    // creating a distinct one.
                    eventDispatcher.pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
                }

                // If no AlarmManager is available, the PendingIntent is still stored but nothing
                // is scheduled.
                if (alarmMgr != null) {
                    // The interval is in milliseconds on the elapsed-realtime clock, which keeps
                    // counting during sleep; the WAKEUP type wakes the device. For example, 60000
                    // fires first one minute from now and then every minute. Since API 19
                    // repeating alarms are inexact.
                    alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval,
                        interval,
                        (PendingIntent) eventDispatcher.pendingIntent);
                }

                break;
            }

            case 201: {
                EventDispatcher eventDispatcher = core.eventDispatcher;
                // Cancelling leaves the stored PendingIntent in place, so a later 200 or 201
                // cancels it again harmlessly.
                if (eventDispatcher.pendingIntent != null) {
                    AlarmManager am = (AlarmManager) SdkCore.getInstance().
                        appContext.getSystemService(Context.ALARM_SERVICE);
                    if (am != null) {
                        am.cancel((PendingIntent) eventDispatcher.pendingIntent);
                    }
                }
                break;
            }

            case 504: {
                ConfigMessage[] configs = msg.configs;
                // A null config array still notifies listeners, with an empty list.
                ArrayList configList = new ArrayList<>();
                if (configs != null) {
                    for (ConfigMessage config : configs) {
                        configList.add(ModelConverters.toConfigInfo(config));
                    }
                }
                ConfigUpdateEvent configEvent = new ConfigUpdateEvent();
                configEvent.configs = configList;
                core.notifyListeners(configEvent);
                // While in the foreground, ask the service for command 90.
                if (core.refreshOnResume
                        && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    AuthServiceClient.sendCommand(90);
                }
                break;
            }

            case 666:
                ErrorEvent errorResult = new ErrorEvent();
                // The first name becomes the error key, under error code 25.
                String errorKey = msg.names[0];
                errorResult.error = new AppException(25, errorKey);
                SdkCore.getInstance().notifyListeners(errorResult);
                break;

            case 721: {
                if (msg.blobs.length > 1) {
                    int entityLength = msg.blobs[1].length;
                }

                // Responses are recorded only for a nonzero mode.
                if (msg.mode != 0) {
                    core.activityTracker.recordResponse(msg);
                }

                ImagePlane imageSource = core.imageSource;
                int version = msg.version;
                byte[] identifier = msg.blobs[0];

                CacheKey key = new CacheKey(version, identifier);

                // Reads of the cache are made while holding the map's own monitor.
                synchronized ((HashMap) imageSource.cache) {
                    if (((HashMap) imageSource.cache).get(key) != null) {
                        throw new ClassCastException();
                    }
                }
                break;
            }
            case 900: {
                DetailInfo detailInfo = msg.details;

                SessionState result = null;
                // Null details still notify listeners, with a null session state.
                if (detailInfo != null) {
                    result = new SessionState();

                    PinAction actionValue = null;
                    // Codes outside 1–6 leave the type null; the step and outcome switches below
                    // behave the same way for codes outside 1–4.
                    switch (detailInfo.action) {
                        case 1:
                            actionValue = PinAction.LOGIN;
                            break;
                        case 2:
                            actionValue = PinAction.ENROL;
                            break;
                        case 3:
                            actionValue = PinAction.CHANGE_PIN;
                            break;
                        case 4:
                            actionValue = PinAction.ENABLE_BIOMETRICS;
                            break;
                        case 5:
                            actionValue = PinAction.DISABLE_BIOMETRICS;
                            break;
                        case 6:
                            actionValue = PinAction.SIGN_TRANSACTION;
                            break;
                    }
                    result.type = actionValue;

                    TransactionInfo txResult = null;
                    ConfigMessage paramMessage = detailInfo.params;
                    // Without params the current interaction is null while the type and session
                    // are still filled in.
                    if (paramMessage != null) {
                        txResult = new TransactionInfo();

                        ConfirmStep stepValue = null;
                        switch (paramMessage.mode) {
                            case 1:
                                stepValue = ConfirmStep.CONFIRM;
                                break;
                            case 2:
                                stepValue = ConfirmStep.VERIFY_SECOND_FACTOR;
                                break;
                            case 3:
                                stepValue = ConfirmStep.SET_SECOND_FACTOR;
                                break;
                            case 4:
                                stepValue = ConfirmStep.CONFIRM_TRANSACTION;
                                break;
                        }
                        txResult.step = stepValue;

                        ConfirmOutcome outcomeValue = null;
                        switch (paramMessage.rate) {
                            case 1:
                                outcomeValue = ConfirmOutcome.BLOCKED;
                                break;
                            case 2:
                                outcomeValue = ConfirmOutcome.ERROR;
                                break;
                            case 3:
                                outcomeValue = ConfirmOutcome.SUCCESS;
                                break;
                            case 4:
                                outcomeValue = ConfirmOutcome.FAIL;
                                break;
                        }
                        txResult.outcome = outcomeValue;
                        txResult.attemptCount = paramMessage.flagEnabled;

                        PartyRecord senderRecord = (PartyRecord) paramMessage.primary;
                        PartyInfo senderInfo = null;
                        if (senderRecord == null) {
                            senderInfo = null;
                        } else {
                            senderInfo = new PartyInfo();

                            senderInfo.primaryMethods = ModelConverters.toAuthMethods(senderRecord.methodsA);
                            senderInfo.secondaryMethods = ModelConverters.toAuthMethods(senderRecord.methodsB);
                            senderInfo.label = senderRecord.label;
                            senderInfo.tag = senderRecord.tag;
                            senderInfo.extra = senderRecord.extra;
                        }
                        txResult.partyInfo = senderInfo;

                        SessionGroup receiverGroup = (SessionGroup) paramMessage.secondary;
                        ContactInfo receiverInfo = null;
                        if (receiverGroup == null) {
                            receiverInfo = null;
                        } else {
                            receiverInfo = new ContactInfo();

                            receiverInfo.sessions = ModelConverters.toSessionInfoList((AccountMessage[]) receiverGroup.sessionInfos);
                            receiverInfo.count = receiverGroup.count;
                        }
                        txResult.contactInfo = receiverInfo;

                        MetaInfo methodsSource = (MetaInfo) paramMessage.tertiary;
                        ValueHolder tempValue = null;
                        if (methodsSource != null) {
                            tempValue = new ValueHolder(2);
                            OptionEntry[] sourceArray = (OptionEntry[]) methodsSource.options;
                            ArrayList destList = new ArrayList<>();
                            if (sourceArray != null) {
                                for (OptionEntry r : sourceArray) {
                                    destList.add(ModelConverters.toTransactionRecord(r));
                                }
                            }

                            tempValue.value = destList;
                        }
                        txResult.extras = tempValue;

                    }

                    result.currentInteraction = txResult;
                    result.session = ModelConverters.toSessionResult(detailInfo.settings);
                }

                AuthResultEvent authResult = new AuthResultEvent();
                authResult.sessionState = result;

                SdkCore.getInstance().notifyListeners(authResult);

                break;
            }

            case 410: {
                KeyStoreConfig keystore = SdkCore.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                byte[] data = msg.blobs[0];
                try {
                    String hmacAlias = "talnoNo_hmac256_" + alias;
                    // The raw bytes are imported into the key store as an HMAC-SHA256 key.
                    // setEntry replaces any existing key under the same alias. PURPOSE_SIGN is
                    // what permits MAC computation with it.
                    SecretKeySpec spec = new SecretKeySpec(data, "HmacSHA256");
                    ((KeyStore) keystore.keyStore).setEntry(hmacAlias, new KeyStore.SecretKeyEntry(spec),
                        new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN).build());
                } catch (Exception ex) {
                    // Import failures go to app listeners only; the service gets no reply for kind
                    // 410.
                    FailureEvent failure = new FailureEvent();
                    failure.error = new WrappedException(ex);
                    SdkCore.getInstance().notifyListeners(failure);
                }
                break;
            }
            case 411: {
                KeyStoreConfig keystore = SdkCore.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                byte[] data = msg.blobs[0];
                try {
                    String hmacAlias = "talnoNo_hmac256_" + alias;
                    // A missing alias returns a null key. mac.init then throws, and the catch
                    // replies with an empty MAC and the mapped error.
                    SecretKey key = (SecretKey) ((KeyStore) keystore.keyStore).getKey(hmacAlias, null);
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(key);
                    // HmacSHA256 output is always 32 bytes, whatever the length of the input data.
                    byte[] result = mac.doFinal(data);

                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 412;
                    // The alias is echoed in the reply so the service can pair it with its
                    // request.
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{result};
                    AuthServiceClient.requestAndHandleError(reply);
                } catch (Exception ex) {
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 412;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{new byte[0]};
                    ErrorDetail detail = new ErrorDetail();
                    detail.description = ErrorMapper.toDetail(ex);
                    reply.error = detail;
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }

            case 414: {
                KeyStoreConfig ke = SdkCore.getInstance().keyStoreConfig;

                ArrayList<byte[]> keys = ke.extractAllAttestationKeys("talnoNo_biometric");
                ExtendedMessage reply = new ExtendedMessage();
                reply.kind = 416;
                // An empty key list gives a reply with zero blobs rather than no reply.
                reply.blobs = new byte[keys.size()][];
                for (int i = 0; i < keys.size(); i++) {
                    reply.blobs[i] = keys.get(i);
                }
                AuthServiceClient.requestAndHandleError(reply);
                break;
            }
            case 400:
            case 401: {
                KeyStoreConfig ke = SdkCore.getInstance().keyStoreConfig;

                String alias = msg.names[0];

                // createKey receives the current time as 8 big-endian bytes, ByteBuffer's default
                // order. For example, 1000 ms becomes 00 00 00 00 00 00 03 E8.
                ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
                buffer.putLong(System.currentTimeMillis());
                byte[] currentTimeMillis = buffer.array();

                try {
                    byte[] pubKey = null;
                    String pinAlias = "talnoNo_" + alias;
                    // An existing key pair under "talnoNo_" + alias is reused. A new one is
                    // created only when the alias is absent, so repeated 400/401 requests return
                    // the same public key.
                    if (!((KeyStore) ke.keyStore).containsAlias(pinAlias)) {
                        pubKey = null;
                    } else {
                        pubKey = ((KeyStore) ke.keyStore).getCertificate(pinAlias).getPublicKey().getEncoded();
                    }

                    if (pubKey == null) {
                        // false here and true for the biometric alias in 405/406 are the only
                        // difference between the two createKey calls.
                        ke.createKey(pinAlias, false, currentTimeMillis);

                        // If creation still leaves no entry, pubKey stays null and the reply
                        // carries a null blob instead of an empty one.
                        if (((KeyStore) ke.keyStore).containsAlias(pinAlias)) {
                            pubKey = ((KeyStore) ke.keyStore).getCertificate(pinAlias).getPublicKey().getEncoded();
                        }
                    }

                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 402;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{pubKey};
                    AuthServiceClient.requestAndHandleError(reply);
                } catch (Exception ex) {
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 402;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{new byte[0]};
                    ErrorDetail detail = new ErrorDetail();
                    detail.description = ErrorMapper.toDetail(ex);
                    reply.error = detail;
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }
            case 403: {
                KeyStoreConfig ke = SdkCore.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                byte[] data = msg.blobs[0];

                try {
                    String pinAlias = "talnoNo_" + alias;

                    ((KeyStore) ke.keyStore).load(null);
                    // The key store is loaded before the lookup; Android's key store must be
                    // loaded before entries can be read. A missing alias yields a null key, and
                    // initSign then throws into the catch below.
                    PrivateKey privateKey = (PrivateKey) ((KeyStore) ke.keyStore).getKey(pinAlias, null);

                    byte[] signedData = null;
                    // SHA256withECDSA requires the key under this alias to be an EC key.
                    Signature s = Signature.getInstance("SHA256withECDSA");
                    s.initSign(privateKey);
                    s.update(data);
                    signedData = s.sign();

                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 404;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{signedData};
                    AuthServiceClient.requestAndHandleError(reply);
                } catch (Exception ex) {
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 404;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{new byte[0]};
                    ErrorDetail detail = new ErrorDetail();
                    detail.description = ErrorMapper.toDetail(ex);
                    reply.error = detail;
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }

            case 405:
            case 406: {
                KeyStoreConfig ke = SdkCore.getInstance().keyStoreConfig;

                ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
                buffer.putLong(System.currentTimeMillis());
                byte[] currentTimeMillis = buffer.array();

                // Any status other than 0 skips key creation and replies with an empty public key.
                int status = ((BiometricChecker) ke.deviceUtils).getStatus(15);

                if (status == 0) {
                    try {
                        byte[] pubKey = null;
                        if (!((KeyStore) ke.keyStore).containsAlias("talnoNo_biometric")) {
                            pubKey = null;
                        } else {
                            pubKey = ((KeyStore) ke.keyStore).getCertificate("talnoNo_biometric").getPublicKey().getEncoded();
                        }

                        if (pubKey == null) {
                            ke.createKey("talnoNo_biometric", true, currentTimeMillis);

                            if (((KeyStore) ke.keyStore).containsAlias("talnoNo_biometric")) {
                                pubKey = ((KeyStore) ke.keyStore).getCertificate("talnoNo_biometric").getPublicKey().getEncoded();
                            }
                        }

                        ExtendedMessage reply = new ExtendedMessage();
                        reply.kind = 407;
                        reply.blobs = new byte[][]{pubKey};
                        AuthServiceClient.requestAndHandleError(reply);
                    } catch (Exception ex) {
                        ExtendedMessage reply = new ExtendedMessage();
                        reply.kind = 407;
                        reply.blobs = new byte[][]{new byte[0]};
                        AuthServiceClient.requestAndHandleError(reply);
                    }
                } else {
                    // Unlike 402, 404 and 412, the 407 failure replies carry no error detail, so
                    // the service cannot tell an unavailable status from a key store failure.
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 407;
                    reply.blobs = new byte[][]{new byte[0]};
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }
            case 413: {
                KeyStoreConfig ke = SdkCore.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                String pinAlias = "talnoNo_" + alias;

                // Same as 414 but for the per-alias key, with the alias echoed in the 415 reply.
                ArrayList<byte[]> keys = ke.extractAllAttestationKeys(pinAlias);
                ExtendedMessage reply = new ExtendedMessage();
                reply.kind = 415;
                reply.names = new String[]{alias};
                reply.blobs = new byte[keys.size()][];
                for (int i = 0; i < keys.size(); i++) {
                    reply.blobs[i] = keys.get(i);
                }
                AuthServiceClient.requestAndHandleError(reply);
                break;
            }

            case 802:
            case 804: {
                switch (msg.kind) {
                    case 802:

                        // Kind 802 needs at least one blob and one flag; 804 needs one option, one
                        // item and one flag.
                        byte[] body = msg.blobs[0];
                        boolean checkFlag = msg.flags[0];

                        BinaryPayload pr = new BinaryPayload();
                        pr.enabled = checkFlag;
                        pr.data = body;

                        SdkCore.getInstance().notifyListeners(pr);

                        // Returning here has the same effect as break, since nothing follows the
                        // outer switch.
                        return;

                    case 804:

                        TransactionRecord transactionRecord = ModelConverters.toTransactionRecord(msg.options[0]);
                        UserAccount sessionInfo = ModelConverters.toSessionInfo(msg.items[0]);
                        boolean trusted = msg.flags[0];

                        LoginRequest loginRequest = new LoginRequest();
                        loginRequest.transaction = transactionRecord;
                        loginRequest.user = sessionInfo;
                        loginRequest.signed = trusted;

                        SdkCore.getInstance().notifyListeners(loginRequest);

                        return;
                }
                break;
            }
        }
    }

    @Override
    public Object getResult(TaskResult task) throws IOException {
        // A successful task's value is returned as a Bundle. Any failure becomes an IOException
        // with message SERVICE_NOT_AVAILABLE and the task's error as its cause.
        if (task.isSuccessful()) {
            return (Bundle) task.getValue();
        }

        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            "Error making request: ".concat(String.valueOf(task.getError()));
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getError());
    }

    /**
     * Always false, so no input is ever treated as empty.
     */
    public boolean isEmpty(CharSequence input) {
        return false;
    }

    /**
     * Registers one encoder singleton per message class. A few classes map to the throwing
     * implementations listed here, not to numbered encoders.
     */
    public void registerEncoders(EncoderRegistry registry) {
        registry.register(Message1.class, Encoder1.INSTANCE);
        registry.register(Message2.class, Encoder2.INSTANCE);
        registry.register(Message3.class, Encoder3.INSTANCE);
        registry.register(Message4.class, Encoder4.INSTANCE);
        registry.register(Message5.class, Encoder5.INSTANCE);
        registry.register(Message6.class, Encoder6.INSTANCE);
        registry.register(Message7.class, Encoder7.INSTANCE);
        registry.register(Message8.class, Encoder8.INSTANCE);
        registry.register(Message9.class, Encoder9.INSTANCE);
        registry.register(Message10.class, Encoder10.INSTANCE);
        registry.register(Message11.class, ThrowingSchemaE.INSTANCE);
        registry.register(Message12.class, Encoder12.INSTANCE);
        registry.register(Message13.class, Encoder13.INSTANCE);
        registry.register(Message14.class, Encoder14.INSTANCE);
        registry.register(Message15.class, Encoder15.INSTANCE);
        registry.register(Message16.class, Encoder16.INSTANCE);
        registry.register(Message17.class, Encoder17.INSTANCE);
        registry.register(Message18.class, Encoder18.INSTANCE);
        registry.register(Message19.class, Encoder19.INSTANCE);
        registry.register(Message20.class, Encoder20.INSTANCE);
        registry.register(Message21.class, Encoder21.INSTANCE);
        registry.register(Message22.class, Encoder22.INSTANCE);
        registry.register(Message23.class, Encoder23.INSTANCE);
        registry.register(Message24.class, Encoder24.INSTANCE);
        registry.register(Message25.class, Encoder25.INSTANCE);
        registry.register(Message26.class, Encoder26.INSTANCE);
        registry.register(Message27.class, Encoder27.INSTANCE);
        registry.register(Message28.class, Encoder28.INSTANCE);
        registry.register(Message29.class, Encoder29.INSTANCE);
        registry.register(Message30.class, Encoder30.INSTANCE);
        registry.register(Message31.class, Encoder31.INSTANCE);
        registry.register(Message32.class, Encoder32.INSTANCE);
        registry.register(Message33.class, Encoder33.INSTANCE);
        registry.register(Message34.class, Encoder34.INSTANCE);
        registry.register(Message35.class, Encoder35.INSTANCE);
        registry.register(Message36.class, Encoder36.INSTANCE);
        registry.register(Message37.class, Encoder37.INSTANCE);
        registry.register(Message38.class, Encoder38.INSTANCE);
        registry.register(Message39.class, Encoder39.INSTANCE);
        registry.register(Message40.class, Encoder40.INSTANCE);
        registry.register(Message41.class, Encoder41.INSTANCE);
        registry.register(Message42.class, Encoder42.INSTANCE);
        registry.register(Message43.class, Encoder43.INSTANCE);
        registry.register(Message44.class, Encoder44.INSTANCE);
        registry.register(Message45.class, Encoder45.INSTANCE);
        registry.register(Message46.class, Encoder46.INSTANCE);
        registry.register(Message47.class, Encoder47.INSTANCE);
        registry.register(Message48.class, Encoder48.INSTANCE);
        registry.register(Message49.class, Encoder49.INSTANCE);
        registry.register(Message50.class, Encoder50.INSTANCE);
        registry.register(Message51.class, Encoder51.INSTANCE);
        registry.register(Message52.class, Encoder52.INSTANCE);
        registry.register(Message53.class, Encoder53.INSTANCE);
        registry.register(Message54.class, Encoder54.INSTANCE);
        registry.register(Message55.class, Encoder55.INSTANCE);
        registry.register(Message56.class,
            Encoder56.INSTANCE);
        registry.register(Message57.class, Encoder57.INSTANCE);
        registry.register(Message58.class, Encoder58.INSTANCE);
        registry.register(Message59.class, Encoder59.INSTANCE);
        registry.register(Message60.class, Encoder60.INSTANCE);
        registry.register(Message61.class, Encoder61.INSTANCE);
        registry.register(Message62.class, Encoder62.INSTANCE);
        registry.register(Message63.class, ThrowingInvokerC.INSTANCE);
        registry.register(Message64.class, Encoder64.INSTANCE);
        registry.register(Message65.class, Encoder65.INSTANCE);
        registry.register(Message66.class, Encoder66.INSTANCE);
        registry.register(Message67.class, Encoder67.INSTANCE);
        registry.register(Message68.class, Encoder68.INSTANCE);
        registry.register(ParsedArgs.class, Encoder69.INSTANCE);
        registry.register(Message70.class, Encoder70.INSTANCE);
        registry.register(Message71.class, Encoder71.INSTANCE);
        registry.register(Message72.class, Encoder72.INSTANCE);
        registry.register(CryptoObjectFactory.class, Encoder73.INSTANCE);
        registry.register(Message74.class, Encoder74.INSTANCE);
        registry.register(Message75.class, Encoder75.INSTANCE);
        registry.register(Message76.class, Encoder76.INSTANCE);
        registry.register(Message77.class, Encoder77.INSTANCE);
        registry.register(Message78.class, Encoder78.INSTANCE);
        registry.register(Message79.class, Encoder79.INSTANCE);
        registry.register(Message80.class, Encoder80.INSTANCE);
        registry.register(Message81.class, ThrowingSetterFallback.INSTANCE);
        registry.register(Message82.class, Encoder82.INSTANCE);
        registry.register(Message83.class, Encoder83.INSTANCE);
        registry.register(Message84.class, Encoder84.INSTANCE);
        registry.register(Message85.class, ThrowingInvokerA.INSTANCE);
        registry.register(Message86.class, Encoder86.INSTANCE);
        registry.register(Message87.class, Encoder87.INSTANCE);
        registry.register(Message88.class, Encoder88.INSTANCE);
        registry.register(Message89.class, Encoder89.INSTANCE);
        registry.register(Message90.class, Encoder90.INSTANCE);
        registry.register(Message91.class, Encoder91.INSTANCE);
        registry.register(Message92.class, Encoder92.INSTANCE);
        registry.register(Message93.class, Encoder93.INSTANCE);
        registry.register(Message94.class, Encoder94.INSTANCE);
        registry.register(Message95.class, Encoder95.INSTANCE);
        registry.register(Message96.class, Encoder96.INSTANCE);
        registry.register(Message97.class, Encoder97.INSTANCE);
        registry.register(Message98.class, Encoder98.INSTANCE);
        registry.register(Message99.class, Encoder99.INSTANCE);
        registry.register(Message100.class, Encoder100.INSTANCE);
        registry.register(Message101.class, ThrowingOperationFour.INSTANCE);
        registry.register(Message102.class, Encoder102.INSTANCE);
        registry.register(Message103.class, Encoder103.INSTANCE);
        registry.register(Message104.class, Encoder104.INSTANCE);
        registry.register(Message105.class, Encoder105.INSTANCE);
        registry.register(Message106.class, Encoder106.INSTANCE);
        registry.register(Message107.class, Encoder107.INSTANCE);
        registry.register(Message108.class, Encoder108.INSTANCE);
        registry.register(Message109.class, Encoder109.INSTANCE);
        registry.register(Message110.class, Encoder110.INSTANCE);
        registry.register(Message111.class, Encoder111.INSTANCE);
        registry.register(Message112.class, Encoder112.INSTANCE);
        registry.register(Message113.class, Encoder113.INSTANCE);
        registry.register(Message114.class, Encoder114.INSTANCE);
        registry.register(Message115.class, Encoder115.INSTANCE);
        registry.register(Message116.class, Encoder116.INSTANCE);
        registry.register(CameraCapabilityChecker.class, Encoder117.INSTANCE);
        registry.register(Message118.class, Encoder118.INSTANCE);
        registry.register(Message119.class, Encoder119.INSTANCE);
        registry.register(Message120.class, Encoder120.INSTANCE);
        registry.register(Message121.class, Encoder121.INSTANCE);
        registry.register(Singletons.class, Encoder122.INSTANCE);
        registry.register(Message123.class, Encoder123.INSTANCE);
        registry.register(Message124.class, Encoder124.INSTANCE);
        registry.register(Message125.class, Encoder125.INSTANCE);
        registry.register(Message126.class, Encoder126.INSTANCE);
        registry.register(Message127.class, Encoder127.INSTANCE);
        registry.register(Message128.class, Encoder128.INSTANCE);
        registry.register(Message129.class, Encoder129.INSTANCE);
        registry.register(Message130.class, Encoder130.INSTANCE);
        registry.register(Message131.class, Encoder131.INSTANCE);
        registry.register(Message132.class, Encoder132.INSTANCE);
        registry.register(Message133.class, Encoder133.INSTANCE);
        registry.register(Message134.class, Encoder134.INSTANCE);
        registry.register(Message135.class, Encoder135.INSTANCE);
        registry.register(Message136.class, Encoder136.INSTANCE);
        registry.register(Message137.class, Encoder137.INSTANCE);
        registry.register(Message138.class, Encoder138.INSTANCE);
        registry.register(Message139.class, Encoder139.INSTANCE);
        registry.register(Message140.class, Encoder140.INSTANCE);
        registry.register(Message141.class, Encoder141.INSTANCE);
        registry.register(Message142.class, Encoder142.INSTANCE);
        registry.register(Message143.class, Encoder143.INSTANCE);
        registry.register(Message144.class, Encoder144.INSTANCE);
        registry.register(Message145.class, Encoder145.INSTANCE);
        registry.register(Message146.class, Encoder146.INSTANCE);
        registry.register(Message147.class, Encoder147.INSTANCE);
        registry.register(Message148.class, ThrowingInvokerE.INSTANCE);
        registry.register(Message149.class, Encoder149.INSTANCE);
        registry.register(Message150.class, Encoder150.INSTANCE);
        registry.register(Message151.class, Encoder151.INSTANCE);
        registry.register(Message152.class, Encoder152.INSTANCE);
        registry.register(Message153.class, Encoder153.INSTANCE);
        registry.register(Message154.class, Encoder154.INSTANCE);
        registry.register(Message155.class, Encoder155.INSTANCE);
        registry.register(FutureFactory.class, Encoder156.INSTANCE);
        registry.register(Message157.class, Encoder157.INSTANCE);
        registry.register(Message158.class, Encoder158.INSTANCE);
        registry.register(Message159.class, Encoder159.INSTANCE);
        registry.register(Message160.class, Encoder160.INSTANCE);
        registry.register(Message161.class, Encoder161.INSTANCE);
        registry.register(Message162.class, Encoder162.INSTANCE);
        registry.register(Message163.class, Encoder163.INSTANCE);
        registry.register(Message164.class, Encoder164.INSTANCE);
        registry.register(Message165.class, Encoder165.INSTANCE);
        registry.register(Message166.class, Encoder166.INSTANCE);
        registry.register(Message167.class, Encoder167.INSTANCE);
        registry.register(Message168.class, Encoder168.INSTANCE);
        registry.register(Message169.class, Encoder169.INSTANCE);
        registry.register(Message170.class, Encoder170.INSTANCE);
        registry.register(Message171.class, Encoder171.INSTANCE);
        registry.register(Message172.class, Encoder172.INSTANCE);
        registry.register(Message173.class, Encoder173.INSTANCE);
        registry.register(Message174.class,  Encoder174.INSTANCE);
        registry.register(Message175.class, Encoder175.INSTANCE);
        registry.register(Message176.class, Encoder176.INSTANCE);
        registry.register(Message177.class, Encoder177.INSTANCE);
        registry.register(Message178.class, Encoder178.INSTANCE);
        registry.register(Message179.class, Encoder179.INSTANCE);
        registry.register(Message180.class, Encoder180.INSTANCE);
        registry.register(Message181.class, Encoder181.INSTANCE);
        registry.register(Message182.class, Encoder182.INSTANCE);
        registry.register(Message183.class, Encoder183.INSTANCE);
        registry.register(Message184.class, Encoder184.INSTANCE);
        registry.register(Message185.class, Encoder185.INSTANCE);
        registry.register(Message186.class, Encoder186.INSTANCE);
        registry.register(Message187.class, Encoder187.INSTANCE);
        registry.register(Message188.class, Encoder188.INSTANCE);
        registry.register(Message189.class, Encoder189.INSTANCE);
        registry.register(Message190.class, Encoder190.INSTANCE);
        registry.register(Message191.class, Encoder191.INSTANCE);
        registry.register(Message192.class, Encoder192.INSTANCE);
        registry.register(Message193.class, Encoder193.INSTANCE);
        registry.register(Message194.class, Encoder194.INSTANCE);
        registry.register(Message195.class, Encoder195.INSTANCE);
        registry.register(Message196.class, Encoder196.INSTANCE);
        registry.register(Message197.class, Encoder197.INSTANCE);
        registry.register(Message198.class, Encoder198.INSTANCE);
        registry.register(Message199.class, Encoder199.INSTANCE);
        registry.register(Message200.class, Encoder200.INSTANCE);
    }

    // --- ExecutorProvider ---
    @Override
    public Object provideExecutor(ServiceContainer c) {
        // Wraps the executor that the container resolves under the BackgroundExecutor qualifier.
        return new ExecutorHolder(
            (Executor) c.resolve(new QualifiedType(BackgroundExecutor.class, Executor.class)));
    }

    // --- CamcorderSource ---
    @Override
    public CamcorderProfile getCamcorderProfile(int cameraId, int quality) {
        // CamcorderProfile.get returns null when the camera has no profile at this quality, so
        // callers can check with hasCamcorderProfile first.
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public boolean hasCamcorderProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    // --- RecordSink ---
    @Override
    public void recordValue(int key, Serializable value) {
    }

    // --- SerialExecutorSupplier ---
    @Override
    public Object get() {
        // Each call creates its own single-thread executor. Tasks given to two returned factories
        // are not ordered relative to each other.
        return new SerialExecutorFactory(Executors.newSingleThreadExecutor());
    }

    // --- ErrorCallback ---
    @Override
    public void onError(Exception e) {
    }
}
