/*
 * Turns an authentication event into a loggable summary. The constructor picks a callback name
 * from the event's runtime type and copies the fields that event carries. toString renders those
 * fields, reshaping each toMap result so identifiers are dropped, timestamps are formatted and
 * data blobs are reduced to their length. The static sanitize helpers mutate the given maps in
 * place and chain from account to server to logo. Some boolean fields are printed only when a
 * companion has-flag shows that the event supplied them.
 */
package unnamed;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class CallbackMessage {
    public ErrorInfo secondFactorInfo = null;
    public String name;
    public ChallengeInfo session = null;
    public ArrayList accounts = null;
    public boolean secondFactorNeeded = false;
    public TransactionRecord transaction = null;
    public UserAccount account = null;
    public SessionState flow = null;
    public ArrayList messages = null;
    public boolean stopped = false;
    public ValueHolder token = null;
    public boolean result = false;
    public byte[] transactionId = null;
    public AppException talnoNoException = null;
    /**
     * These flags tell toString whether the matching boolean came from the event, since a false
     * default could not be told apart from a reported false.
     */
    public boolean hasSecondFactor = false;
    public boolean hasStopped = false;
    public boolean hasResult = false;

    /**
     * The type checks are separate ifs, not else-ifs, so an event matching several checked types
     * ends with the name of the last match while keeping fields copied by earlier ones. An
     * unmatched type leaves name null.
     */
    public CallbackMessage(AuthRequest authRequest) {
        if (authRequest instanceof AccountDeletedEvent) {
            this.name = "AccountDeleted";
        }
        if (authRequest instanceof EnrolConfirmEvent) {
            EnrolConfirmEvent enrolConfirmEvent = (EnrolConfirmEvent) authRequest;
            this.name = "ConfirmEnrol";
            this.accounts = enrolConfirmEvent.accounts;
            this.session = enrolConfirmEvent.session;
        }
        if (authRequest instanceof LoginConfirmEvent) {
            LoginConfirmEvent loginConfirmEvent = (LoginConfirmEvent) authRequest;
            this.name = "ConfirmLogin";
            this.accounts = loginConfirmEvent.accounts;
            this.session = loginConfirmEvent.session;
            this.secondFactorNeeded = loginConfirmEvent.secondFactorNeeded;
            this.hasSecondFactor = true;
        }
        if (authRequest instanceof TransactionConfirmEvent) {
            TransactionConfirmEvent transactionConfirmEvent = (TransactionConfirmEvent) authRequest;
            this.name = "ConfirmTransaction";
            this.transaction = transactionConfirmEvent.transaction;
            this.account = transactionConfirmEvent.account;
            this.secondFactorNeeded = transactionConfirmEvent.secondFactorNeeded;
            this.hasSecondFactor = true;
        }
        if (authRequest instanceof FlowUpdateEvent) {
            FlowUpdateEvent flowUpdateEvent = (FlowUpdateEvent) authRequest;
            this.name = "FlowUpdate";
            this.flow = flowUpdateEvent.flow;
        }
        if (authRequest instanceof OtpAvailableEvent) {
            OtpAvailableEvent otpAvailableEvent = (OtpAvailableEvent) authRequest;
            this.name = "OTPAvailable";
            this.accounts = otpAvailableEvent.accounts;
            this.session = otpAvailableEvent.session;
        }
        if (authRequest instanceof RetrievedMessagesEvent) {
            RetrievedMessagesEvent retrievedMessagesEvent = (RetrievedMessagesEvent) authRequest;
            this.name = "RetrievedMessages";
            this.messages = retrievedMessagesEvent.messages;
        }
        if (authRequest instanceof SecondFactorEvent) {
            SecondFactorEvent secondFactorEvent = (SecondFactorEvent) authRequest;
            this.name = "SecondFactor";
            this.secondFactorInfo = secondFactorEvent.secondFactorInfo;
            this.session = secondFactorEvent.session;
            this.stopped = secondFactorEvent.stopped;
            this.hasStopped = true;
        }
        if (authRequest instanceof SessionUpdateEvent) {
            SessionUpdateEvent sessionEvent = (SessionUpdateEvent) authRequest;
            this.name = "SessionUpdate";
            this.session = sessionEvent.session;
        }
        if (authRequest instanceof TokenResultEvent) {
            TokenResultEvent tokenResultEvent = (TokenResultEvent) authRequest;
            this.name = "TokenResult";
            this.session = tokenResultEvent.session;
            this.token = tokenResultEvent.token;
        }
        if (authRequest instanceof TransactionResultEvent) {
            TransactionResultEvent transactionResultEvent = (TransactionResultEvent) authRequest;
            this.name = "TransactionResult";
            this.result = transactionResultEvent.result;
            this.transactionId = transactionResultEvent.data;
            this.hasResult = true;
        }
        if (authRequest instanceof ErrorNotifyEvent) {
            ErrorNotifyEvent errorNotifyEvent = (ErrorNotifyEvent) authRequest;
            this.name = "UserErrorMessage";
            this.talnoNoException = errorNotifyEvent.error;
        }
    }

    /**
     * Works on the given map in place. The nested server map is sanitized and put back under the
     * same key, the user identity keys are deleted, and each timestamp key is rewritten as text.
     */
    public static void sanitizeAccount(Map map) {
        Object server = map.get("server");
        map.remove("server");
        if (server != null) {
            Map serverMap = (Map) server;
            sanitizeServer(serverMap);
            map.put("server", serverMap);
        }
        map.remove("user_id");
        map.remove("display_name");
        // Both timestamp keys are always present afterwards, holding null when absent.
        // SimpleDateFormat.format accepts a Date or a Number of milliseconds and uses the default
        // locale and time zone.
        for (String key : new String[]{"last_login", "last_attempt"}) {
            Object time = map.get(key);
            String format = time != null ? new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault()).format(time) : null;
            map.remove(key);
            map.put(key, format);
        }
    }

    /**
     * Replaces the data string with its length and drops format, so a logo with data "abcd" leaves
     * data_length=4, and a missing data gives 0.
     */
    public static void sanitizeData(Map map) {
        String str = (String) map.get("data");
        int length = str != null ? str.length() : 0;
        map.remove("data");
        map.put("data_length", Integer.valueOf(length));
        map.remove("format");
    }

    /**
     * Only the logo submap is touched; other server keys stay as they are.
     */
    public static void sanitizeServer(Map map) {
        Object logo = map.get("logo");
        map.remove("logo");
        if (logo != null) {
            Map logoMap = (Map) logo;
            sanitizeData(logoMap);
            map.put("logo", logoMap);
        }
    }

    /**
     * Builds "Callback <name>" followed by one " - label: value" segment for each field that is
     * set, in a fixed order.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Callback ");
        builder.append(this.name);
        ChallengeInfo challengeInfo = this.session;
        if (challengeInfo != null) {
            builder.append(" - session: ");
            HashMap sessionMap = challengeInfo.toMap();
            // The account and server are taken out before inspection, so each comes back only in
            // sanitized form.
            Object account = sessionMap.get("account");
            sessionMap.remove("account");
            Object server = sessionMap.get("server");
            sessionMap.remove("server");
            // An account takes priority. When the session has both, the server removed above is
            // not put back, so only the account is shown, with its own server sanitized.
            if (account != null) {
                Map accountMap = (Map) account;
                sanitizeAccount(accountMap);
                sessionMap.put("account", accountMap);
            } else if (server != null) {
                Map serverMap = (Map) server;
                sanitizeServer(serverMap);
                sessionMap.put("server", serverMap);
            }
            // The announce info is kept, but its logo is reduced to a data length, as for server
            // logos.
            Object announceInfo = sessionMap.get("announce_info");
            sessionMap.remove("announce_info");
            if (announceInfo != null) {
                Map announceInfoMap = (Map) announceInfo;
                Object logo = announceInfoMap.get("logo");
                announceInfoMap.remove("logo");
                if (logo != null) {
                    Map logoMap = (Map) logo;
                    sanitizeData(logoMap);
                    announceInfoMap.put("logo", logoMap);
                }
                sessionMap.put("announce_info", announceInfoMap);
            }
            // Enrolment details, history details and the uid are dropped entirely, and start_time
            // is re-added as formatted text or null.
            sessionMap.remove("enrol_info");
            sessionMap.remove("history_info");
            sessionMap.remove("uid");
            Object startTime = sessionMap.get("start_time");
            String format = startTime != null ? new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault()).format(startTime) : null;
            sessionMap.remove("start_time");
            sessionMap.put("start_time", format);
            builder.append(sessionMap);
        }
        ArrayList arrayList = this.accounts;
        if (arrayList != null) {
            builder.append(" - accounts: ");
            // An empty list prints " null" after the label. A non-empty one prints indexed entries
            // such as {[0]:{...}[1]:{...}} with no separators.
            if (arrayList.isEmpty()) {
                builder.append(" null");
            } else {
                builder.append("{");
                Iterator it = this.accounts.iterator();
                int i = 0;
                while (it.hasNext()) {
                    UserAccount userAccount = (UserAccount) it.next();
                    builder.append("[");
                    builder.append(i);
                    builder.append("]:");
                    HashMap accountMap = userAccount.toMap();
                    sanitizeAccount(accountMap);
                    builder.append(accountMap);
                    i++;
                }
                builder.append("}");
            }
        }
        // A single account, set on the transaction confirmation path, is sanitized the same way as
        // list entries.
        UserAccount userAccount2 = this.account;
        if (userAccount2 != null) {
            builder.append(" - account: ");
            HashMap accountMap2 = userAccount2.toMap();
            sanitizeAccount(accountMap2);
            builder.append(accountMap2);
        }
        // The transaction, flow, second-factor info and token maps are printed as toMap returns
        // them, with no keys removed.
        TransactionRecord transactionRecord = this.transaction;
        if (transactionRecord != null) {
            builder.append(" - transaction: ");
            builder.append(transactionRecord.toMap());
        }
        // Only events that set hasSecondFactor, the login and transaction confirmations, print
        // this flag, even when it is false.
        if (this.hasSecondFactor) {
            builder.append(" - secondFactorNeeded: ");
            builder.append(this.secondFactorNeeded);
        }
        SessionState sessionState = this.flow;
        if (sessionState != null) {
            builder.append(" - flow: ");
            builder.append(sessionState.toMap());
        }
        ArrayList arrayList2 = this.messages;
        if (arrayList2 != null) {
            builder.append(" - messages: ");
            if (arrayList2.isEmpty()) {
                builder.append(" null");
            } else {
                builder.append("{");
                Iterator it2 = this.messages.iterator();
                int messageIndex = 0;
                while (it2.hasNext()) {
                    AuthMessage authMessage = (AuthMessage) it2.next();
                    builder.append("[");
                    builder.append(messageIndex);
                    builder.append("]:");
                    HashMap messageMap = authMessage.toMap();
                    Object server = messageMap.get("server");
                    messageMap.remove("server");
                    if (server != null) {
                        Map serverMap = (Map) server;
                        sanitizeServer(serverMap);
                        messageMap.put("server", serverMap);
                    }
                    // The message's accounts key is removed from its map, and the accounts are
                    // printed separately as accounts={[0]:{...}} immediately before the map
                    // itself.
                    messageMap.remove("accounts");
                    ArrayList arrayList3 = authMessage.accounts;
                    // Accounts are listed only when the message has a non-empty list. Nothing is
                    // printed for a null or empty one, unlike the top-level accounts.
                    if (arrayList3 != null && !arrayList3.isEmpty()) {
                        builder.append("accounts={");
                        Iterator it3 = authMessage.accounts.iterator();
                        int accountIndex = 0;
                        while (it3.hasNext()) {
                            UserAccount userAccount3 = (UserAccount) it3.next();
                            builder.append("[");
                            builder.append(accountIndex);
                            builder.append("]:");
                            HashMap accountMap3 = userAccount3.toMap();
                            // The message's own server is printed; its accounts' servers are not.
                            accountMap3.remove("server");
                            sanitizeAccount(accountMap3);
                            builder.append(accountMap3);
                            accountIndex++;
                        }
                        builder.append("}");
                    }
                    builder.append(messageMap);
                    messageIndex++;
                }
                builder.append("}");
            }
        }
        ErrorInfo errorInfo = this.secondFactorInfo;
        if (errorInfo != null) {
            builder.append(" - secondFactorInfo: ");
            builder.append(errorInfo.toMap());
        }
        if (this.hasStopped) {
            builder.append(" - stopped: ");
            builder.append(this.stopped);
        }
        ValueHolder valueHolder = this.token;
        if (valueHolder != null) {
            builder.append(" - token: ");
            builder.append(valueHolder.toMap());
        }
        // A transaction result prints its result and the id bytes as single-line Base64, e.g.
        // bytes 1, 2, 3 become AQID. A null id prints null.
        if (this.hasResult) {
            builder.append(" - result: ");
            builder.append(this.result);
            builder.append(" - transactionId: ");
            byte[] idBytes = this.transactionId;
            builder.append(idBytes != null ? new String(Base64.encode(idBytes, Base64.NO_WRAP)) : null);
        }
        // The error event's exception is shown through its toMap without sanitizing.
        AppException appException = this.talnoNoException;
        if (appException != null) {
            builder.append(" - talnoNoException: ");
            builder.append(appException.toMap());
        }
        return builder.toString();
    }
}
