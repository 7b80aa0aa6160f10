/*
 * Sends session requests to AuthServiceClient as serialized ExtendedMessage protobufs and turns
 * the reply kinds into results or exceptions. A deep link is checked against the configured path
 * prefix and its last segment is Base64-decoded. The decoded bytes go out through sendRawRequest,
 * and the session it returns is broadcast to listeners through notifySessionUpdate. The other
 * static methods fetch a token, confirm, clear or look up a session by id; they use only their
 * arguments and keep no state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Base64;

import com.google.protobuf.nano.MessageNano;



import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The link settings from talnono.json (autoSelectSingleAccount: confirm a single account without
 * asking, linkPathPrefix: the link path prefix, referrerUrlKey: the referrer parameter name) and
 * the session requests 80, 83, 84, 87 and 711.
 */
public class AccountManager {
    /**
     * Wraps the session in a SessionUpdateEvent and hands it to the listeners of
     * TalnoNo.getInstance(); sendRawRequest calls this only when the reply holds a session.
     */
    public static void notifySessionUpdate(ChallengeInfo session) {
        SessionEvent event = new SessionUpdateEvent();
        event.session = session;
        TalnoNo.getInstance().notifyListeners(event);
    }

    public void handleDeepLink(Uri uri) throws AppException {
        String expectedPrefix = this.linkPathPrefix;
        String path = uri.getPath();
        String lastSegment = uri.getLastPathSegment();
        if (path == null || lastSegment == null) {
            throw new InvalidLinkException();
        }
        // Cuts off the "/" and the last segment: path "/link/abc" with segment "abc" gives 9 - 3 -
        // 1 = 5, so the prefix is "/link", while "/abc" gives "".
        String prefix = path.substring(0, path.length() - lastSegment.length() - 1);
        // With no configured prefix, only a one-segment path such as "/abc" passes.
        if (expectedPrefix == null) {
            if (!prefix.isEmpty()) {
                throw new InvalidLinkException();
            }
        } else if (!expectedPrefix.equals(prefix)) {
            throw new InvalidLinkException();
        }
        // The parameter name comes from the referrerUrlKey field; a missing parameter yields null, and
        // the request is sent without a name.
        String name = uri.getQueryParameter(this.referrerUrlKey);
        byte[] payload;
        try {
            // URL-safe alphabet unless the segment contains standard Base64 characters
            payload = !lastSegment.contains("+") && !lastSegment.contains("/") ? Base64.decode(lastSegment, Base64.URL_SAFE)
                    : Base64.decode(lastSegment, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new InvalidLinkException();
        }
        // A payload from a deep link is always sent with the approve flag set to true.
        sendRawRequest(name, true, payload);
    }


    /**
     * Builds a kind 80 request that carries one blob and one flag, plus the name only when it is
     * non-null. A kind 1 reply becomes an exception through ActivityTracker.toException. A kind 89
     * reply whose first slot converts to a non-null ChallengeInfo is broadcast. A null reply and
     * every other outcome throw AppException(17).
     */
    public static void sendRawRequest(String name, boolean approve, byte[] payload) throws AppException {
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 80;
        request.blobs = new byte[][]{payload};
        request.flags = new boolean[]{approve};
        if (name != null) {
            request.names = new String[]{name};
        }
        ExtendedMessage response = AuthServiceClient.sendRequest(MessageNano.toByteArray(request));
        if (response != null) {
            int kind = response.kind;
            if (kind == 1) {
                // getClass() only forces a NullPointerException if activityTracker is null; the
                // exception itself comes from the static toException.
                TalnoNo.getInstance().activityTracker.getClass();
                throw ActivityTracker.toException(response);
            }
            if (kind == 89) {
                ChallengeInfo challenge = ModelConverters.toSessionResult(response.slots[0]);
                if (challenge != null) {
                    notifySessionUpdate(challenge);
                    return;
                }
            }
        }
        throw new AppException(17);
    }

    public static String getToken(ChallengeInfo challenge, UserAccount account) {
        try {
            ExtendedMessage request = new ExtendedMessage();
            request.kind = 711;
            // The session id travels in the version field and the account index in ids, the same
            // layout confirm uses.
            request.version = challenge.sessionId;
            request.ids = new int[]{account.index};
            ExtendedMessage response = AuthServiceClient.sendRequest(MessageNano.toByteArray(request));
            if (response != null) {
                int kind = response.kind;
                // The reason starts at 1, which is the value kept for mode 128.
                int reason = 1;
                if (kind == 1) {
                    // Mode 257 throws InvalidLinkException instead of RequestFailedException.
                    if (response.mode == 257) {
                        throw new InvalidLinkException();
                    }
                    TalnoNo controller = TalnoNo.getInstance();
                    int code = response.mode;
                    controller.activityTracker.getClass();
                    // Mode 98 gives reason 2 and mode 128 keeps reason 1. Any other mode sets
                    // reason 0, and then the raw mode is passed on, so mode 5 throws
                    // RequestFailedException(5).
                    if (code != 98) {
                        if (code != 128) {
                            reason = 0;
                        }
                    } else {
                        reason = 2;
                    }
                    throw reason != 0 ? new RequestFailedException(reason, null) : new RequestFailedException(code);
                }
                // A kind 712 reply carries the token in names[0].
                if (kind == 712) {
                    return response.names[0];
                }
            }
            // A null reply or an unexpected kind ends with reason 3.
            throw new RequestFailedException(3, null);
        } catch (Throwable thrown) {
            // Every throwable, including those thrown above, passes through rethrow unchanged, so
            // checked exceptions escape without a throws clause.
            throw rethrow(thrown);
        }
    }

    public LoginConfirmEvent buildRequest(ChallengeInfo challenge, ArrayList entries, boolean accepted) {
        // No request is built for an already handled challenge, or for a single accepted entry
        // once autoSelectSingleAccount is set.
        if (challenge != null && challenge.exempt || entries.size() == 1 && this.autoSelectSingleAccount && accepted) {
            return null;
        }
        LoginConfirmEvent request = new LoginConfirmEvent();
        request.session = challenge;
        request.accounts = entries;
        // The accepted argument is stored as secondFactorNeeded.
        request.secondFactorNeeded = accepted;
        return request;
    }

    public static void clearSession(ChallengeInfo challenge) {
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 84;
        request.version = challenge.sessionId;
        // The reply from requestAndHandleError is discarded, so this method reports nothing back
        // to its caller.
        AuthServiceClient.requestAndHandleError(request);
    }

    public static void confirm(ChallengeInfo challenge, UserAccount account) throws ConfirmFailedException {
        try {
            // With an account, the kind 83 request lists that account's index in ids; without one,
            // ids stays unset and only the session id is sent.
            if (account != null) {
                int sessionId = challenge.sessionId;
                int[] ids = new int[]{account.index};
                ExtendedMessage request = new ExtendedMessage();
                request.kind = 83;
                request.version = sessionId;
                request.ids = ids;
                // A reply that AuthServiceClient.isSpecificError matches becomes
                // ConfirmFailedException.
                if (AuthServiceClient.isSpecificError(AuthServiceClient.sendRequest(MessageNano.toByteArray(request)))) {
                    throw new ConfirmFailedException();
                }
            } else {
                int sessionId = challenge.sessionId;
                ExtendedMessage request = new ExtendedMessage();
                request.kind = 83;
                request.version = sessionId;
                if (AuthServiceClient.isSpecificError(AuthServiceClient.sendRequest(MessageNano.toByteArray(request)))) {
                    throw new ConfirmFailedException();
                }
            }
        } catch (ConfirmFailedException e) {
            throw new ConfirmFailedException();
        }
    }

    public static ChallengeInfo findDevice(int id) {
        // Id 0 returns null without sending a request.
        if (id != 0) {
            ExtendedMessage request = new ExtendedMessage();
            request.kind = 87;
            request.version = id;
            // A kind 87 request with the id in version. A null reply or empty slots gives null;
            // otherwise the result is the first slot converted, which may itself be null.
            ExtendedMessage response = AuthServiceClient.requestAndHandleError(request);
            if (response != null) {
                ProtoSettings[] slots = response.slots;
                if (slots != null && slots.length > 0) {
                    return ModelConverters.toSessionResult(slots[0]);
                }
            }
        }
        return null;
    }

    public AccountManager() {
    }

    public String referrerUrlKey;
    public Object lock;
    public String linkPathPrefix;
    public boolean autoSelectSingleAccount;

    /**
     * At each call site T is inferred as RuntimeException, so any Throwable can be thrown without
     * being declared. The return type only lets callers write throw rethrow(...), which marks the
     * end of that path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
