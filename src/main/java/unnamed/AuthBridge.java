/*
 * Parses serialized messages pushed by a service core and, on one background thread, routes each
 * by its numeric kind. Many kinds become event objects handed to app listeners through the TalnoNo
 * singleton. Others drive Android Keystore work: creating EC key pairs, signing with ECDSA,
 * importing and applying HMAC-SHA256 keys, and exporting attestation chains. Each of those
 * keystore kinds answers with a reply message of a paired kind (400/401 to 402, 403 to 404,
 * 405/406 to 407, 408 to 409, 411 to 412, 413 to 415, 414 to 416) through AuthServiceClient. Two
 * kinds schedule or cancel a repeating sync alarm. All mutable state read here lives on the
 * singleton, not on this class.
 */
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

import androidx.biometric.BiometricManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import mobileapp.MessageSink;

/**
 * Routes incoming service messages by their kind to app listeners, key store operations and
 * service replies.
 */
public class AuthBridge implements MessageSink {

    /**
     * Three shared instances. None holds fields of its own, because every handler in
     * dispatchRequest reads its state from TalnoNo.getInstance().
     */
    public static final AuthBridge defaultInstance = new AuthBridge();
    public static final AuthBridge secondInstance = new AuthBridge();
    public static final AuthBridge thirdInstance = new AuthBridge();

    /**
     * The argument is discarded, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public AuthBridge(Object ignored) {
    }

    public AuthBridge() {
    }

    /**
     * Messages the core pushes are dispatched in order on their own thread, since their handlers
     * call back into the core.
     */
    public static final Executor dispatcher = Executors.newSingleThreadExecutor();

    @Override
    public void push(byte[] message) {
        // Parsing runs on the caller's thread. A malformed message is logged and dropped here and
        // never reaches the dispatcher.
        try {
            // The task goes onto the single-thread dispatcher, so tasks run one at a time in the
            // order push received them, never concurrently with each other.
            dispatcher.execute(new SwitchRunnable(this, 12, ExtendedMessage.parseFrom(message)));
        } catch (InvalidProtocolBufferNanoException e) {
            // The parse failure is only logged. No listener is notified and no reply is sent for
            // bytes that cannot be parsed.
            AppLog.error(e);
        }
    }

    // --- message dispatch ---
    public void dispatchRequest(ExtendedMessage msg) {
        // Each case expects the indexed fields it reads to be present for its kind, such as
        // slots[0], blobs[0], names[0], ids[0], flags[0] or flags[1]. No case checks their length
        // first. A kind not listed below matches no case and the method returns without effect.
        TalnoNo talnoNo = TalnoNo.getInstance();

        switch (msg.kind) {
            case 91: {
                AccountManager svc = TalnoNo.getInstance().linkConfig;
                ChallengeInfo sessionResult = null;
                // A version of 0 skips the lookup, so sessionResult stays null and the link
                // callback is refreshed with null.
                if (msg.version != 0) {
                    ExtendedMessage req = new ExtendedMessage();
                    req.kind = 87;
                    req.version = msg.version;
                    // The lookup is a kind-87 request for the same version. A null response, or
                    // one with no slots, also leaves sessionResult null.
                    ExtendedMessage resp = AuthServiceClient.requestAndHandleError(req);
                    if (resp != null) {
                        if (resp.slots != null && resp.slots.length > 0) {
                            sessionResult = ModelConverters.toSessionResult(resp.slots[0]);
                        }
                    }
                }
                // This runs before the fall-through below, so the session callback is already
                // updated when the request is recorded and the version's pending calls are
                // dropped.
                svc.notifySessionUpdate(sessionResult);
                // falls through
            }

            // Kind 91 falls into this case. It therefore also records the request and drops the
            // pending calls of its version, after the session callback has been refreshed.
            case 1:
                // Recording happens before updateVersion, so the tracker sees the request while
                // its version's pending calls still exist.
                talnoNo.activityTracker.recordRequest(msg);
                talnoNo.pendingCalls.updateVersion(msg.version);
                break;

            case 10:
            case 11:
            case 15:
            case 16:
            case 20:
            case 408: {
                // This group of six kinds shares the biometric key manager, so a crypto object set
                // during a prompt is the one that kinds 20 and 408 later consume.
                BiometricKeyManager mgr = TalnoNo.getInstance().biometricKeyManager;
                ChallengeInfo session = null;
                // The session is optional here. Without slots it stays null, and only the prompt
                // branch (10, 11, 15, 16) uses it.
                if (msg.slots != null && msg.slots.length > 0) {
                    session = ModelConverters.toSessionResult(msg.slots[0]);
                }

                switch (msg.kind) {
                    case 10:
                    case 11:
                    case 15:
                    case 16: {
                        // The third argument is true only for kind 11. Kinds 10, 15 and 16 pass
                        // false.
                        ErrorInfo info = ModelConverters.toPromptInfo(msg.kind, msg.header, msg.kind == 11);

                        int originalKind = msg.kind;
                        HeaderEntry header = msg.header;

                        // header is dereferenced without a null check, so prompt kinds must carry
                        // a header. Its fallback mode is stored on the manager before listeners
                        // hear of the prompt.
                        mgr.fallbackMode = header.fallbackMode;
                        // hasStoredKey is false for kind 16 and for kind 15 when the header kind is
                        // 1. Every other kind handled here (10, 11, and 15 with any other header
                        // kind) decrypts the stored secret.
                        mgr.hasStoredKey = !((originalKind == 15 &&
                            header.kind == 1) ||
                            originalKind == 16);
                        // The reset path runs only when header type and kind are both 3. For
                        // example, type 3 with kind 1 keeps the key and files.
                        if (header.type == 3 &&
                            header.kind == 3) {
                            // Drop the biometric key and the stored files.
                            KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;
                            try {
                                // A failed key deletion is ignored on purpose, so the two
                                // app-private files below are still removed even when the keystore
                                // entry cannot be dropped.
                                keyStoreConfig.keyStore.deleteEntry("talnoNo_biometric");
                            } catch (KeyStoreException e) {
                            }
                            Context ctx = TalnoNo.getInstance().appContext;
                            ctx.deleteFile("a");
                            ctx.deleteFile("b");
                        }
                        SecondFactorEvent result = new SecondFactorEvent();
                        result.secondFactorInfo = info;
                        result.session = session;
                        // stopped=false marks a prompt event. Kind 20 sends the same event type
                        // with stopped=true to signal cancellation.
                        result.stopped = false;
                        talnoNo.notifyListeners(result);
                        break;
                    }
                    case 20: {
                        // The pending signature is finished and its output thrown away. The
                        // finally block clears the crypto object whether sign succeeds or throws,
                        // so a later 408 finds none and replies with an empty signature.
                        if (mgr.cryptoObject != null) {
                            try {
                                Signature authSig = mgr.cryptoObject.signature;
                                if (authSig != null) authSig.sign();
                            } catch (SignatureException se) {
                                // the pending signature is discarded either way
                            } finally {
                                mgr.cryptoObject = null;
                            }
                        }
                        SecondFactorEvent cancelResult = new SecondFactorEvent();
                        cancelResult.stopped = true;
                        TalnoNo.getInstance().notifyListeners(cancelResult);
                        break;
                    }
                    case 408: {
                        // blobs[0] is read before the crypto object is checked, so kind 408 must
                        // carry a data blob even when no signature is pending.
                        byte[] dataToSign = msg.blobs[0];
                        CryptoObjectHolder cryptoObject = mgr.cryptoObject;

                        // There are four outcomes. Object and signature present: the data is
                        // signed and a 409 carries the signature. Signature field null: no reply
                        // at all. sign throws: falls to the empty 409 below. No crypto object:
                        // empty 409. In every case where an object existed, it is cleared.
                        if (cryptoObject != null) {
                            try {
                                Signature authSig = cryptoObject.signature;
                                if (authSig != null) {
                                    authSig.update(dataToSign);
                                    byte[] sig = authSig.sign();
                                    ExtendedMessage reply = new ExtendedMessage();
                                    reply.kind = 409;
                                    reply.blobs = new byte[][]{sig};
                                    AuthServiceClient.requestAndHandleError(reply);
                                }
                                // The break leaves the inner switch, but the finally block runs
                                // first and clears the crypto object, so a signature is used for
                                // at most one 408.
                                break;
                            } catch (SignatureException e) {
                                // an empty signature is sent below
                            } finally {
                                mgr.cryptoObject = null;
                            }
                        }
                        // A 409 with one zero-length blob tells the service that no signature
                        // could be produced.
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
                AccountDeletedEvent accountDeletedEvent = new AccountDeletedEvent();

                TalnoNo.getInstance().notifyListeners(accountDeletedEvent);

                break;
            }

            case 81:
            case 82:
            case 84:
            case 89:
            case 92:
            case 701:
            case 710: {
                AccountManager svc = TalnoNo.getInstance().linkConfig;
                // slots[0] is converted for all seven kinds, including 89 and 701, so each of them
                // must carry at least one slot.
                ChallengeInfo sessionResult = ModelConverters.toSessionResult(msg.slots[0]);

                switch (msg.kind) {
                    case 81: {

                        ArrayList<UserAccount> accounts = ModelConverters.toUserAccountList(msg.items);
                        // The secondFactorNeeded flag is at index 1, so the flags array must hold at
                        // least two entries.
                        boolean secondFactorNeeded = msg.flags[1];

                        // exempt marks the session as remote. Remote sessions skip the listener
                        // and confirm the first account directly.
                        boolean isRemote = sessionResult.exempt;
                        // A local session asks the listener to decide unless it has exactly one
                        // account, autoSelectSingleAccount is on and secondFactorNeeded is set.
                        // Only then, or for a remote session, is the first account confirmed directly.
                        if (!isRemote && (accounts.size() != 1 || !svc.autoSelectSingleAccount || !secondFactorNeeded)) {

                            // For example, a local session with two accounts, or with one account
                            // while autoSelectSingleAccount is off, reaches this point. The
                            // listener gets the full account list and the secondFactorNeeded flag
                            // to decide.
                            SessionEvent event = svc.buildRequest(sessionResult, accounts, secondFactorNeeded);
                            TalnoNo.getInstance().notifyListeners(event);
                            break;
                        }
                        // This is reached for a remote session, or for a local one with exactly
                        // one account, auto-select on and secondFactorNeeded set. Either way the
                        // first account in list order is confirmed.
                        UserAccount account = accounts.get(0);
                        try {
                            // A failed confirmation is swallowed, so no listener hears about it.
                            svc.confirm(sessionResult, account);
                        } catch (ConfirmFailedException ex) {
                        }
                        break;
                    }
                    case 82: {
                        // The converted list goes to the listener as-is, in the order of
                        // msg.items, with no filtering.
                        ArrayList<UserAccount> deviceList = ModelConverters.toUserAccountList(msg.items);

                        EnrolConfirmEvent enrolConfirmEvent = new EnrolConfirmEvent();
                        enrolConfirmEvent.session = sessionResult;
                        enrolConfirmEvent.accounts = deviceList;
                        TalnoNo.getInstance().notifyListeners(enrolConfirmEvent);

                        break;
                    }
                    // Only the create event (84) also drops the pending calls of its version. Removal
                    // (92) refreshes the link callback alone.
                    case 84:
                        // Listeners hear of the new account before the link callback is refreshed
                        // and before the version's pending calls are dropped.
                        SessionEvent createdEvent = new AccountCreateEvent();
                        createdEvent.session = sessionResult;
                        TalnoNo.getInstance().notifyListeners(createdEvent);
                        svc.notifySessionUpdate(sessionResult);
                        TalnoNo.getInstance().pendingCalls.updateVersion(msg.version);
                        break;
                    case 92:
                        // Removal notifies listeners first, then refreshes the link callback with
                        // the same session.
                        SessionEvent removedEvent = new AccountRemoveEvent();
                        removedEvent.session = sessionResult;
                        TalnoNo.getInstance().notifyListeners(removedEvent);
                        svc.notifySessionUpdate(sessionResult);
                        break;
                    case 89:
                        // Kind 89 only refreshes the link callback. No listener event is raised.
                        svc.notifySessionUpdate(sessionResult);
                        break;
                    case 701: {
                        byte[][] linkArgs = msg.blobs;
                        // An empty blob array produces no event at all. Only the first blob is
                        // forwarded, and any extra blobs are ignored.
                        if (linkArgs.length > 0) {
                            byte[] linkData = linkArgs[0];
                            ValueHolder valueHolder = new ValueHolder(1);
                            valueHolder.value = linkData;

                            TokenResultEvent tokenResultEvent = new TokenResultEvent();
                            tokenResultEvent.session = sessionResult;
                            tokenResultEvent.token = valueHolder;
                            TalnoNo.getInstance().notifyListeners(tokenResultEvent);
                        }
                        break;
                    }
                    case 710: {
                        // Like kind 82, this wraps the session and the converted account list, but
                        // in an event of a different type.
                        ArrayList<UserAccount> accountList = ModelConverters.toUserAccountList(msg.items);

                        OtpAvailableEvent otpAvailableEvent = new OtpAvailableEvent();
                        otpAvailableEvent.session = sessionResult;
                        otpAvailableEvent.accounts = accountList;
                        TalnoNo.getInstance().notifyListeners(otpAvailableEvent);
                        break;
                    }
                }
                break;
            }

            case 200: {
                SyncAlarm syncAlarm = talnoNo.syncAlarm;
                // ids[0] is used as both the first delay and the repeat period, in milliseconds.
                // For example, 60000 fires one minute from now and then every minute after that.
                int interval = msg.ids[0];

                // Any earlier alarm is cancelled first, so at most one repeating sync alarm stays
                // registered through this holder.
                if (syncAlarm.pendingIntent != null) {
                    AlarmManager am = (AlarmManager) TalnoNo.getInstance().
                        appContext.getSystemService(Context.ALARM_SERVICE);
                    if (am != null) {
                        am.cancel(syncAlarm.pendingIntent);
                    }
                }

                Context ctx = TalnoNo.getInstance().appContext;
                AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent(ctx, SyncReceiver.class);

                // Android 12 (API 31) and later require each PendingIntent to declare its
                // mutability, so FLAG_IMMUTABLE is passed there. Older versions take no flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The context, request code 0 and intent are the same on every call, so each
                    // call yields a PendingIntent equal to the one kind 201 cancels.
                    syncAlarm.pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    syncAlarm.pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
                }

                if (alarmMgr != null) {
                    // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes
                    // the device when the alarm fires.
                    alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval,
                        interval,
                        syncAlarm.pendingIntent);
                }

                break;
            }

            // Kind 201 only cancels the alarm. The holder keeps its PendingIntent, so a later 200
            // cancels it again harmlessly before rescheduling.
            case 201: {
                SyncAlarm syncAlarm = talnoNo.syncAlarm;
                if (syncAlarm.pendingIntent != null) {
                    AlarmManager am = (AlarmManager) TalnoNo.getInstance().
                        appContext.getSystemService(Context.ALARM_SERVICE);
                    if (am != null) {
                        am.cancel(syncAlarm.pendingIntent);
                    }
                }
                break;
            }

            case 504: {
                // Each config message is converted in array order, so listeners receive the
                // messages in the order the service sent them.
                ConfigMessage[] messages = msg.params;
                // A null message array still notifies listeners, with an empty list.
                ArrayList messageList = new ArrayList<>();
                if (messages != null) {
                    for (ConfigMessage message : messages) {
                        messageList.add(ModelConverters.toAuthMessage(message));
                    }
                }
                RetrievedMessagesEvent messagesEvent = new RetrievedMessagesEvent();
                messagesEvent.messages = messageList;
                talnoNo.notifyListeners(messagesEvent);
                // While in the foreground, ask the service for command 90.
                if (talnoNo.pushLoginInForeground
                        && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    AuthServiceClient.requestWithType(90);
                }
                break;
            }

            case 666:
                ErrorNotifyEvent errorResult = new ErrorNotifyEvent();
                // names[0] becomes the message of an AppException with code 25, so kind 666 must
                // carry at least one name.
                String errorKey = msg.names[0];
                errorResult.error = new AppException(25, errorKey);
                TalnoNo.getInstance().notifyListeners(errorResult);
                break;

            case 721: {
                if (msg.mode != 0) {
                    // A mode of 0 skips recording the response. The cache lookup below runs either
                    // way.
                    talnoNo.activityTracker.recordResponse(msg);
                }

                PendingCalls pendingCalls = talnoNo.pendingCalls;
                int version = msg.version;
                // blobs[0] is the call identifier. Together with the version it forms the cache
                // key, so two calls with equal identifiers but different versions are distinct.
                byte[] identifier = msg.blobs[0];

                CacheKey key = new CacheKey(version, identifier);

                // Reads of the cache are made while holding the map's own monitor. A response
                // whose entry is already cached leaves that entry as it is.
                synchronized (pendingCalls.cache) {
                    pendingCalls.cache.get(key);
                }
                break;
            }
            case 900: {
                // Without details, listeners still get a FlowUpdateEvent, but its flow is null.
                DetailInfo detailInfo = msg.details;

                SessionState result = null;
                if (detailInfo != null) {
                    result = new SessionState();

                    PinAction actionValue = null;
                    // Codes outside 1 to 6 leave the action null rather than failing, and the
                    // event is still sent.
                    switch (detailInfo.code) {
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
                    ConfigMessage paramMessage = detailInfo.label;
                    if (paramMessage != null) {
                        txResult = new TransactionInfo();

                        ConfirmStep stepValue = null;
                        // The step (mode 1 to 4) and outcome (rate 1 to 4) are mapped the same
                        // way. Any other value leaves that field null.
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
                        // The attempt count is copied straight from the message field with no
                        // conversion.
                        txResult.attemptCount = paramMessage.flagEnabled;

                        // primary, secondary and tertiary are cast to fixed types. A null part
                        // simply leaves the matching field of the transaction info null.
                        FlagsMessage senderRecord = (FlagsMessage) paramMessage.primary;
                        PartyInfo senderInfo = null;
                        if (senderRecord == null) {
                            senderInfo = null;
                        } else {
                            senderInfo = new PartyInfo();

                            senderInfo.primaryMethods = ModelConverters.toAuthMethods(senderRecord.primaryValues);
                            senderInfo.secondaryMethods = ModelConverters.toAuthMethods(senderRecord.secondaryValues);
                            senderInfo.label = senderRecord.primaryFlag;
                            senderInfo.tag = senderRecord.secondaryFlag;
                            senderInfo.extra = senderRecord.tertiaryFlag;
                        }
                        txResult.partyInfo = senderInfo;

                        RecordListMessage receiverGroup = (RecordListMessage) paramMessage.secondary;
                        ContactInfo receiverInfo = null;
                        if (receiverGroup == null) {
                            receiverInfo = null;
                        } else {
                            receiverInfo = new ContactInfo();

                            receiverInfo.accounts = ModelConverters.toUserAccountList(receiverGroup.records);
                            // The count comes from the group's own enabled field, not from the
                            // size of the converted account list.
                            receiverInfo.count = receiverGroup.enabled;
                        }
                        txResult.contactInfo = receiverInfo;

                        MetaInfo transactionsSource = (MetaInfo) paramMessage.tertiary;
                        ValueHolder transactions = null;
                        if (transactionsSource != null) {
                            // When options is null, the holder still exists but wraps an empty
                            // list, so listeners can tell "no list" from "empty list".
                            transactions = new ValueHolder(2);
                            OptionEntry[] options = transactionsSource.options;
                            ArrayList records = new ArrayList<>();
                            if (options != null) {
                                for (OptionEntry r : options) {
                                    records.add(ModelConverters.toTransactionRecord(r));
                                }
                            }

                            transactions.value = records;
                        }
                        txResult.extras = transactions;

                    }

                    result.currentInteraction = txResult;
                    // The session is converted from the title even when there is no label, so a
                    // flow can carry a session with no current interaction.
                    result.session = ModelConverters.toSessionResult(detailInfo.title);
                }

                FlowUpdateEvent authResult = new FlowUpdateEvent();
                authResult.flow = result;

                TalnoNo.getInstance().notifyListeners(authResult);

                break;
            }

            case 410: {
                KeyStoreConfig keystore = TalnoNo.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                byte[] data = msg.blobs[0];
                try {
                    // Imported HMAC keys live under a fixed prefix plus the service's alias. Kind
                    // 411 rebuilds the same name to find them.
                    String hmacAlias = "talnoNo_hmac256_" + alias;
                    SecretKeySpec spec = new SecretKeySpec(data, "HmacSHA256");
                    // setEntry replaces any entry already under this alias. The key is restricted
                    // to signing, which is what Mac computation needs. Success sends no reply.
                    keystore.keyStore.setEntry(hmacAlias, new KeyStore.SecretKeyEntry(spec),
                        new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN).build());
                } catch (Exception ex) {
                    // Import failures are reported only to listeners, with error code 17. The
                    // service gets no reply for kind 410.
                    ErrorNotifyEvent failure = new ErrorNotifyEvent();
                    failure.error = new AppException(17, ex);
                    TalnoNo.getInstance().notifyListeners(failure);
                }
                break;
            }
            case 411: {
                KeyStoreConfig keystore = TalnoNo.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                byte[] data = msg.blobs[0];
                try {
                    String hmacAlias = "talnoNo_hmac256_" + alias;
                    // getKey is called without a password. A missing alias, a wrong key type or a
                    // Mac failure all land in the catch below.
                    SecretKey key = (SecretKey) keystore.keyStore.getKey(hmacAlias, null);
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(key);
                    byte[] result = mac.doFinal(data);

                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 412;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{result};
                    AuthServiceClient.requestAndHandleError(reply);
                } catch (Exception ex) {
                    // The failure reply keeps kind 412 and the alias, so the service can match it
                    // to its request. The empty blob and the mapped error detail mark it as
                    // failed.
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 412;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{new byte[0]};
                    ErrorDetail detail = new ErrorDetail();
                    detail.description = ErrorMapper.toDetail(ex);
                    reply.layout = detail;
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }

            case 414: {
                KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;

                // The reply carries one blob per chain entry, in the order returned. An empty list
                // gives a 416 with zero blobs.
                ArrayList<byte[]> keys = keyStoreConfig.extractAllAttestationKeys("talnoNo_biometric");
                ExtendedMessage reply = new ExtendedMessage();
                reply.kind = 416;
                reply.blobs = new byte[keys.size()][];
                for (int i = 0; i < keys.size(); i++) {
                    reply.blobs[i] = keys.get(i);
                }
                AuthServiceClient.requestAndHandleError(reply);
                break;
            }
            case 400:
            case 401: {
                KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;

                String alias = msg.names[0];

                // The current time is packed as 8 big-endian bytes, the ByteBuffer default, and
                // passed to createKey for a newly created key.
                ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
                buffer.putLong(System.currentTimeMillis());
                byte[] currentTimeMillis = buffer.array();

                try {
                    byte[] pubKey = null;
                    // Keys for kinds 400 to 403 and 413 share this prefix, so the service names
                    // the same key with the same alias across all of them.
                    String pinAlias = "talnoNo_" + alias;
                    // An existing key pair under "talnoNo_" + alias is reused. A new one is
                    // created only when the alias is absent, so repeated 400/401 requests return
                    // the same public key.
                    if (!keyStoreConfig.keyStore.containsAlias(pinAlias)) {
                        pubKey = null;
                    } else {
                        // getEncoded on a public key gives its standard X.509 SubjectPublicKeyInfo
                        // encoding, which is sent as the single blob.
                        pubKey = keyStoreConfig.keyStore.getCertificate(pinAlias).getPublicKey().getEncoded();
                    }

                    if (pubKey == null) {
                        keyStoreConfig.createKey(pinAlias, false, currentTimeMillis);

                        // If createKey leaves no entry under the alias, pubKey stays null and the
                        // 402 reply carries a null blob rather than an empty one.
                        if (keyStoreConfig.keyStore.containsAlias(pinAlias)) {
                            pubKey = keyStoreConfig.keyStore.getCertificate(pinAlias).getPublicKey().getEncoded();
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
                    reply.layout = detail;
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }
            case 403: {
                KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                byte[] data = msg.blobs[0];

                try {
                    String pinAlias = "talnoNo_" + alias;

                    // Unlike the other branches, this one reloads the keystore before the lookup.
                    keyStoreConfig.keyStore.load(null);
                    PrivateKey privateKey = (PrivateKey) keyStoreConfig.keyStore.getKey(pinAlias, null);

                    byte[] signedData = null;
                    // SHA256withECDSA needs an EC private key, so the alias must name a pair
                    // created by kind 400 or 401. The result is a DER-encoded signature over the
                    // data blob.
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
                    // Any failure, such as a missing alias or wrong key type, is answered with an
                    // empty 404 plus a mapped error detail under the same alias.
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 404;
                    reply.names = new String[]{alias};
                    reply.blobs = new byte[][]{new byte[0]};
                    ErrorDetail detail = new ErrorDetail();
                    detail.description = ErrorMapper.toDetail(ex);
                    reply.layout = detail;
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }

            case 405:
            case 406: {
                KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;

                ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
                buffer.putLong(System.currentTimeMillis());
                byte[] currentTimeMillis = buffer.array();

                // Only a BIOMETRIC_SUCCESS result for strong biometrics allows key work. Any other
                // result, such as no hardware or nothing enrolled, gets an empty 407 and leaves
                // the keystore untouched.
                int status = keyStoreConfig.biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

                if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                    try {
                        byte[] pubKey = null;
                        if (!keyStoreConfig.keyStore.containsAlias("talnoNo_biometric")) {
                            pubKey = null;
                        } else {
                            pubKey = keyStoreConfig.keyStore.getCertificate("talnoNo_biometric").getPublicKey().getEncoded();
                        }

                        if (pubKey == null) {
                            // The second argument is true only for this biometric key. Per-alias
                            // keys created for kind 400 and 401 pass false.
                            keyStoreConfig.createKey("talnoNo_biometric", true, currentTimeMillis);

                            if (keyStoreConfig.keyStore.containsAlias("talnoNo_biometric")) {
                                pubKey = keyStoreConfig.keyStore.getCertificate("talnoNo_biometric").getPublicKey().getEncoded();
                            }
                        }

                        ExtendedMessage reply = new ExtendedMessage();
                        reply.kind = 407;
                        reply.blobs = new byte[][]{pubKey};
                        AuthServiceClient.requestAndHandleError(reply);
                    } catch (Exception ex) {
                        // Unlike the 402 and 404 failure replies, this empty 407 carries no error
                        // detail, and neither does the one for missing biometrics.
                        ExtendedMessage reply = new ExtendedMessage();
                        reply.kind = 407;
                        reply.blobs = new byte[][]{new byte[0]};
                        AuthServiceClient.requestAndHandleError(reply);
                    }
                } else {
                    ExtendedMessage reply = new ExtendedMessage();
                    reply.kind = 407;
                    reply.blobs = new byte[][]{new byte[0]};
                    AuthServiceClient.requestAndHandleError(reply);
                }
                break;
            }
            case 413: {
                KeyStoreConfig keyStoreConfig = TalnoNo.getInstance().keyStoreConfig;

                String alias = msg.names[0];
                String pinAlias = "talnoNo_" + alias;

                // The chain is looked up under the prefixed name, but the reply names the alias as
                // the service sent it.
                ArrayList<byte[]> keys = keyStoreConfig.extractAllAttestationKeys(pinAlias);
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

                        byte[] body = msg.blobs[0];
                        // flags[0] is the success result. Together with blobs[0], it must be
                        // present for kind 802.
                        boolean result = msg.flags[0];

                        TransactionResultEvent resultEvent = new TransactionResultEvent();
                        resultEvent.result = result;
                        resultEvent.data = body;

                        TalnoNo.getInstance().notifyListeners(resultEvent);

                        // return ends dispatchRequest here. Nothing follows the outer switch, so
                        // this acts the same as a break.
                        return;

                    case 804:

                        // The first option, first item and first flag are all required for kind
                        // 804. Any further entries are ignored.
                        TransactionRecord transactionRecord = ModelConverters.toTransactionRecord(msg.options[0]);
                        UserAccount sessionInfo = ModelConverters.toUserAccount(msg.items[0]);
                        boolean secondFactorNeeded = msg.flags[0];

                        TransactionConfirmEvent transactionConfirmEvent = new TransactionConfirmEvent();
                        transactionConfirmEvent.transaction = transactionRecord;
                        transactionConfirmEvent.account = sessionInfo;
                        transactionConfirmEvent.secondFactorNeeded = secondFactorNeeded;

                        TalnoNo.getInstance().notifyListeners(transactionConfirmEvent);

                        return;
                }
                break;
            }
        }
    }

    public boolean isEmpty(CharSequence input) {
        return false;
    }

    // --- CamcorderSource ---
    public CamcorderProfile getCamcorderProfile(int cameraId, int quality) {
        // Delegates straight to the platform. Use hasCamcorderProfile with the same arguments to
        // check that the profile exists first.
        return CamcorderProfile.get(cameraId, quality);
    }

    public boolean hasCamcorderProfile(int cameraId, int quality) {
        // A static platform query. It reads no state of this class.
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    // --- RecordSink ---
    public void recordValue(int key, Serializable value) {
    }

    // --- ErrorCallback ---
    public void onError(Exception e) {
    }
}
