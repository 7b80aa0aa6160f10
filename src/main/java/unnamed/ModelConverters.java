/*
 * Static converters that turn wire-level records (ProtoRecord, ConfigMessage, HeaderEntry,
 * ProtoSettings, OptionEntry and integer arrays) into the app's model objects. Each converter
 * allocates a fresh result, copies scalar fields across and remaps integer codes to model codes or
 * enum constants through explicit branches. Second counts are multiplied by 1000L to give
 * milliseconds. Nested records become nested models: toAuthMessage and toSessionResult reach
 * toUserAccount directly or through toUserAccountList, and three methods build a ServerInfo from a
 * GroupEntry the same way. Several fields turn empty byte arrays or lists into null.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public abstract class ModelConverters
{
    /**
     * Copies a ProtoRecord into a UserAccount field by field; record must not be null, since it is
     * dereferenced without a check. The nested group, when present, becomes a ServerInfo built
     * exactly as in toAuthMessage and toSessionResult.
     */
    public static UserAccount toUserAccount(final ProtoRecord record) {
        final UserAccount userAccount = new UserAccount();
        userAccount.index = record.kind;
        userAccount.lastLogin = record.createdAt;
        final GroupEntry nested = record.nested;
        if (nested != null) {
            final ServerInfo server = new ServerInfo();
            server.label = nested.label;
            final byte[] content = nested.content;
            // A logo holder is created only for non-empty content, so an empty array leaves
            // server.logo at its default; content itself must be non-null.
            if (content.length > 0) {
                (server.logo = new ValueHolder(0)).value = content;
            }
            server.option = nested.option;
            server.value = nested.value;
            userAccount.server = server;
        }
        userAccount.displayName = record.title;
        userAccount.lastAttempt = record.updatedAt;
        userAccount.userId = record.author;
        userAccount.hwSignId = record.source;
        userAccount.hwSignIdMigration = record.category;
        userAccount.pinMigrated = record.archived;
        return userAccount;
    }
    
    /**
     * Returns null for a null message; otherwise it derives the AuthMessage's type from mode and
     * its server, info and account list from the message's three untyped slots.
     */
    public static AuthMessage toAuthMessage(final ConfigMessage configMessage) {
        if (configMessage == null) {
            return null;
        }
        final AuthMessage message = new AuthMessage();
        message.type = 1;
        int type = 0;
        // Mode 1 becomes 2, 2 becomes 3, 3 becomes 4, 4 becomes 5 and 6 stays 6; every other mode,
        // including 0 and 5, becomes 1. Example: mode 4 reaches the fourth test's else branch and
        // yields 5.
        final int mode = configMessage.mode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        if (mode == 6) {
                            type = 6;
                        }
                        else {
                            type = 1;
                        }
                    }
                    else {
                        type = 5;
                    }
                }
                else {
                    type = 4;
                }
            }
            else {
                type = 3;
            }
        }
        else {
            type = 2;
        }
        message.type = type;
        // The primary slot is cast to GroupEntry; a null slot skips the server, while a slot of
        // another type throws ClassCastException.
        final GroupEntry group = (GroupEntry)configMessage.primary;
        if (group != null) {
            final ServerInfo server = new ServerInfo();
            server.label = group.label;
            final byte[] content = group.content;
            if (content.length > 0) {
                (server.logo = new ValueHolder(0)).value = content;
            }
            server.option = group.option;
            server.value = group.value;
            message.server = server;
        }
        // The secondary slot must be a non-null byte array; an empty array is stored as null, so
        // callers see no info rather than zero bytes.
        final byte[] info = (byte[])configMessage.secondary;
        if (info.length > 0) {
            message.info = info;
        }
        else {
            message.info = null;
        }
        // A null tertiary slot leaves accounts untouched, an empty array sets accounts to null,
        // and otherwise each record yields one account in array order.
        final ProtoRecord[] records = (ProtoRecord[])configMessage.tertiary;
        if (records != null) {
            final ArrayList sessionInfoList = toUserAccountList(records);
            if (!sessionInfoList.isEmpty()) {
                message.accounts = sessionInfoList;
            }
            else {
                message.accounts = null;
            }
        }
        message.displayFor = configMessage.rate;
        message.silent = configMessage.flagEnabled;
        return message;
    }
    
    /**
     * Builds an ErrorInfo from a HeaderEntry. operation only refines the prompt type for kinds 1
     * and 4, and includeLevel decides whether authenticatorLevel is written at all; when it is
     * false, the field keeps ErrorInfo's default.
     */
    public static ErrorInfo toPromptInfo(final int operation, final HeaderEntry headerEntry, final boolean includeLevel) {
        final ErrorInfo prompt = new ErrorInfo();
        int code = headerEntry.kind;
        final PromptType promptType = PromptType.VERIFY;
        PromptType selectedType = null;
        // Kind 4 gives PIN_CHANGE_SET for operation 15 and PIN_CHANGE_VERIFY otherwise, and kind 1
        // gives VERIFY for operation 10 and FIRST_SET otherwise. Kinds 2 and 3 map to biometrics
        // add and remove, and any other kind falls back to VERIFY.
        switch (code) {
            case 4: {
                if (operation == 15) {
                    selectedType = PromptType.PIN_CHANGE_SET;
                    break;
                }
                selectedType = PromptType.PIN_CHANGE_VERIFY;
                break;
            }
            case 3: {
                selectedType = PromptType.BIOMETRICS_REMOVE;
                break;
            }
            case 2: {
                selectedType = PromptType.BIOMETRICS_ADD;
                break;
            }
            case 1: {
                PromptType firstSet;
                if (operation == 10) {
                    firstSet = promptType;
                }
                else {
                    firstSet = PromptType.FIRST_SET;
                }
                selectedType = firstSet;
                break;
            }
            default: {
                selectedType = promptType;
                break;
            }
        }
        prompt.type = selectedType;
        prompt.title = headerEntry.title;
        prompt.subtitle = headerEntry.subtitle;
        prompt.description = headerEntry.description;
        prompt.confirmText = headerEntry.confirmText;
        prompt.cancelText = headerEntry.cancelText;
        if (includeLevel) {
            // The local code is reused for the level: 1 stays 1, 2 becomes 3, 3 becomes 4, 4
            // becomes 2, and anything else becomes 0. Example: authenticatorLevel 3 fails the
            // first two tests and stores 4.
            code = headerEntry.authenticatorLevel;
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            code = 0;
                        }
                        else {
                            code = 2;
                        }
                    }
                    else {
                        code = 4;
                    }
                }
                else {
                    code = 3;
                }
            }
            else {
                code = 1;
            }
            prompt.authenticatorLevel = code;
        }
        prompt.retryCount = headerEntry.retryCount;
        prompt.code = headerEntry.type;
        prompt.locked = headerEntry.locked;
        // The 1000L literal makes the product a long, so large second counts cannot overflow int;
        // 30 seconds gives 30000.
        prompt.timeoutMillis = headerEntry.timeoutSeconds * 1000L;
        return prompt;
    }
    
    /**
     * Returns null for null settings; otherwise it maps each section of ProtoSettings onto a
     * ChallengeInfo, leaving fields for absent nested messages unset.
     */
    public static ChallengeInfo toSessionResult(final ProtoSettings protoSettings) {
        if (protoSettings == null) {
            return null;
        }
        final ChallengeInfo challengeInfo = new ChallengeInfo();
        challengeInfo.uid = protoSettings.bytes15;
        final ProtoRecord header = protoSettings.itemEntry;
        if (header != null) {
            challengeInfo.account = toUserAccount(header);
        }
        final GroupEntry extension = protoSettings.groupEntry;
        if (extension != null) {
            final ServerInfo server = new ServerInfo();
            server.label = extension.label;
            final byte[] content = extension.content;
            if (content.length > 0) {
                (server.logo = new ValueHolder(0)).value = content;
            }
            server.option = extension.option;
            server.value = extension.value;
            challengeInfo.server = server;
        }
        // Mode 0 becomes 1, 1 becomes 2, 2 becomes 3, while 4 and 5 map to themselves; 3 and every
        // other value give 0.
        final int level = protoSettings.mode;
        int levelCode = 0;
        if (level != 0) {
            if (level != 1) {
                if (level != 2) {
                    if (level != 4) {
                        if (level != 5) {
                            levelCode = 0;
                        }
                        else {
                            levelCode = 5;
                        }
                    }
                    else {
                        levelCode = 4;
                    }
                }
                else {
                    levelCode = 3;
                }
            }
            else {
                levelCode = 2;
            }
        }
        else {
            levelCode = 1;
        }
        challengeInfo.status = levelCode;
        final int format = protoSettings.state;
        // Starting at 3 covers format 3, which takes the innermost empty branch and keeps that
        // value; 1, 2, 4 and 5 map to themselves and anything else to 0. Example: format 7 reaches
        // the ternary and yields 0.
        int formatCode = 3;
        if (format != 1) {
            if (format != 2) {
                if (format != 3) {
                    formatCode = format != 4 ? format != 5 ? 0 : 5 : 4;
                }
            }
            else {
                formatCode = 2;
            }
        }
        else {
            formatCode = 1;
        }
        challengeInfo.format = formatCode;
        // The payload is split into two ProviderRecords: announceInfo takes signatureData as its
        // logo and keyData as data, and enrolInfo takes extraData and valueData. Empty data arrays
        // are stored as null, while the logo is passed on whatever its length.
        final BytesPayload details = protoSettings.bytesPayload;
        if (details != null) {
            final ProviderRecord announceInfo = new ProviderRecord(1);
            announceInfo.setLogo(details.signatureData);
            final byte[] keyData = details.keyData;
            if (keyData.length > 0) {
                announceInfo.data = keyData;
            }
            else {
                announceInfo.data = null;
            }
            challengeInfo.announceInfo = announceInfo;
            final ProviderRecord enrolInfo = new ProviderRecord(1);
            enrolInfo.setLogo(details.extraData);
            final byte[] valueData = details.valueData;
            if (valueData.length > 0) {
                enrolInfo.data = valueData;
            }
            else {
                enrolInfo.data = null;
            }
            challengeInfo.enrolInfo = enrolInfo;
        }
        // Each alias item becomes one NsAccount in the same order; an alias with no items still
        // produces a historyInfo, with an empty list rather than null.
        final AliasEntry alias = protoSettings.aliasEntry;
        if (alias != null) {
            final ProviderRecord historyInfo = new ProviderRecord(0);
            historyInfo.payload = alias.name;
            final ArrayList<NsAccount> data = new ArrayList<NsAccount>();
            final AliasItem[] entries = alias.items;
            for (int length = entries.length, i = 0; i < length; ++i) {
                final AliasItem entry = entries[i];
                final NsAccount item = new NsAccount();
                item.key = entry.key;
                item.value = entry.value;
                item.type = entry.type;
                data.add(item);
            }
            historyInfo.data = data;
            challengeInfo.historyInfo = historyInfo;
        }
        challengeInfo.compressed = protoSettings.flag6;
        challengeInfo.enabled = protoSettings.flag7;
        challengeInfo.timestampMillis = protoSettings.longValue * 1000L;
        final byte[] signature = protoSettings.bytes16;
        // The signature string is set only for non-empty bytes; decoding with a Charset
        // substitutes replacement characters for malformed UTF-8 instead of throwing.
        if (signature.length > 0) {
            try {
                challengeInfo.signature = new String(signature, StandardCharsets.UTF_8);
            }
            catch (Exception ex) {}
        }
        final Metadata metadata = protoSettings.metadata;
        if (metadata != null) {
            // metadataText is reset to null first, so an empty label yields null, never an empty
            // string; label must be non-null.
            challengeInfo.metadataCode = metadata.flag ? 1 : 0;
            challengeInfo.metadataText = null;
            if (!metadata.label.isEmpty()) {
                challengeInfo.metadataText = protoSettings.metadata.label;
            }
        }
        boolean hasLocation = false;
        if (protoSettings.locationEntry != null) {
            hasLocation = true;
        }
        challengeInfo.hasLocation = hasLocation;
        challengeInfo.sessionId = protoSettings.intValue;
        challengeInfo.verified = protoSettings.flag10;
        challengeInfo.active = protoSettings.flag14;
        // Categories 1 through 11 each select a StopReason, and any other category, including 0,
        // clears stopReason. Every branch copies flag17 into exempt before returning, so a new
        // case must do the same.
        switch (protoSettings.category) {
            default: {
                challengeInfo.stopReason = null;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 11: {
                challengeInfo.stopReason = StopReason.DISCONNECTED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 10: {
                challengeInfo.stopReason = StopReason.OTP_REQUESTED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 9: {
                challengeInfo.stopReason = StopReason.ACCOUNT_DELETED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 8: {
                challengeInfo.stopReason = StopReason.APP_LOGIN_INACTIVITY_TIMEOUT;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 7: {
                challengeInfo.stopReason = StopReason.APP_LOGIN_TIMEOUT;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 6: {
                challengeInfo.stopReason = StopReason.SESSION_EXPIRED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 5: {
                challengeInfo.stopReason = StopReason.SERVER_INITIATED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 4: {
                challengeInfo.stopReason = StopReason.USER_INTERACTION_ERROR;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 3: {
                challengeInfo.stopReason = StopReason.USER_INTERACTION_CANCELLED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 2: {
                challengeInfo.stopReason = StopReason.STOP_CALLED;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
            case 1: {
                challengeInfo.stopReason = StopReason.LOGIN_ONE_SHOT;
                challengeInfo.exempt = protoSettings.flag17;
                return challengeInfo;
            }
        }
    }
    
    /**
     * Field-by-field copy with no null check on optionEntry; both timestamps arrive in seconds and
     * are stored in milliseconds.
     */
    public static TransactionRecord toTransactionRecord(final OptionEntry optionEntry) {
        final TransactionRecord transaction = new TransactionRecord();
        transaction.tid = optionEntry.tid;
        transaction.transactionData = optionEntry.transactionData;
        transaction.clientAdditionalData = optionEntry.clientAdditionalData;
        transaction.clientState = optionEntry.clientState;
        transaction.serverAdditionalData = optionEntry.serverAdditionalData;
        transaction.serverState = optionEntry.serverState;
        transaction.createdAt = optionEntry.createdAtSeconds * 1000L;
        transaction.updatedAt = optionEntry.updatedAtSeconds * 1000L;
        transaction.signed = optionEntry.signed;
        transaction.canSign = optionEntry.canSign;
        return transaction;
    }
    
    /**
     * Codes 1 and 2 become PIN and BIOMETRICS; unknown codes are dropped and duplicates kept. An
     * empty or all-unknown array returns null instead of an empty list. Example: {2, 7, 1, 1}
     * gives [BIOMETRICS, PIN, PIN]. The array must be non-null.
     */
    public static ArrayList toAuthMethods(final int[] array) {
        final ArrayList<AuthMethod> list = new ArrayList<AuthMethod>();
        for (final int code : array) {
            AuthMethod method = null;
            if (code == 1) {
                method = AuthMethod.PIN;
            }
            else if (code == 2) {
                method = AuthMethod.BIOMETRICS;
            }
            if (method != null) {
                list.add(method);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        return list;
    }
    
    /**
     * Unlike toAuthMethods, this never returns null: a null or empty array gives an empty list,
     * and toAuthMessage checks isEmpty to choose between a list and null.
     */
    public static ArrayList toUserAccountList(final ProtoRecord[] array) {
        final ArrayList<UserAccount> list = new ArrayList<UserAccount>();
        if (array != null) {
            for (int length = array.length, i = 0; i < length; ++i) {
                list.add(toUserAccount(array[i]));
            }
        }
        return list;
    }
}
