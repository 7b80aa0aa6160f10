/*
 * Carries the SDK configuration as a protobuf nano message with fifteen fields, one of them a
 * nested DeviceInfo. The constructor sets proto3-style defaults. computeSerializedSize and writeTo
 * emit only fields that differ from those defaults, and mergeFrom reads them back by tag, so the
 * three methods must agree on field numbers and types. Several limits, such as timeouts and ages,
 * travel as strings rather than numbers.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** SDK configuration sent with request kind 0. */
public final class ConfigData extends MessageNano {
    public String filesDir;
    public boolean biometricEnabled;
    public boolean singleAccount;
    public String timeoutAppLogin;
    public String timeoutInactivityAppLogin;
    /**
     * The only numeric field. It is written as a varint int32, so a negative value costs ten bytes
     * on the wire.
     */
    public int maxNumberSecondFactorWithoutPin;
    public String maxTimeSecondFactorWithoutPin;
    public boolean alwaysRequireSecondFactorIfInactiveAppLogin;
    public boolean enableUiFlow;
    /**
     * Optional nested message: null means field 10 is absent, whereas the string fields use the
     * empty string for absent.
     */
    public DeviceInfo deviceInfo;
    public String config;
    public String defaultNSURI;
    public String maxPushLoginAge;
    public String expiryHistoryItems;
    public String secondFactorUserInputTimeout;

    /**
     * Starts every field at its default, so a new message encodes to zero bytes. cachedSize -1
     * marks the size as not yet computed, and MessageNano's getSerializedSize fills it in from
     * computeSerializedSize.
     */
    public ConfigData() {
        this.filesDir = "";
        this.biometricEnabled = false;
        this.singleAccount = false;
        this.timeoutAppLogin = "";
        this.timeoutInactivityAppLogin = "";
        this.maxNumberSecondFactorWithoutPin = 0;
        this.maxTimeSecondFactorWithoutPin = "";
        this.alwaysRequireSecondFactorIfInactiveAppLogin = false;
        this.enableUiFlow = false;
        this.deviceInfo = null;
        this.config = "";
        this.defaultNSURI = "";
        this.maxPushLoginAge = "";
        this.expiryHistoryItems = "";
        this.secondFactorUserInputTimeout = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Null and empty strings are both skipped, so a string set to null reads back as the empty
        // string.
        if (this.filesDir != null && !this.filesDir.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.filesDir);
        }
        // False booleans are never sent, so the receiver cannot tell false from unset.
        if (this.biometricEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.biometricEnabled);
        }
        if (this.singleAccount) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.singleAccount);
        }
        if (this.timeoutAppLogin != null && !this.timeoutAppLogin.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.timeoutAppLogin);
        }
        if (this.timeoutInactivityAppLogin != null && !this.timeoutInactivityAppLogin.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.timeoutInactivityAppLogin);
        }
        if (this.maxNumberSecondFactorWithoutPin != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.maxNumberSecondFactorWithoutPin);
        }
        if (this.maxTimeSecondFactorWithoutPin != null && !this.maxTimeSecondFactorWithoutPin.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.maxTimeSecondFactorWithoutPin);
        }
        if (this.alwaysRequireSecondFactorIfInactiveAppLogin) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.alwaysRequireSecondFactorIfInactiveAppLogin);
        }
        if (this.enableUiFlow) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.enableUiFlow);
        }
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.deviceInfo);
        }
        if (this.config != null && !this.config.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.config);
        }
        if (this.defaultNSURI != null && !this.defaultNSURI.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.defaultNSURI);
        }
        if (this.maxPushLoginAge != null && !this.maxPushLoginAge.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.maxPushLoginAge);
        }
        if (this.expiryHistoryItems != null && !this.expiryHistoryItems.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.expiryHistoryItems);
        }
        if (this.secondFactorUserInputTimeout != null && !this.secondFactorUserInputTimeout.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.secondFactorUserInputTimeout);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the message.
                case 0:
                    return this;
                case 10:
                    this.filesDir = input.readString();
                    break;
                case 16:
                    this.biometricEnabled = input.readBool();
                    break;
                case 24:
                    this.singleAccount = input.readBool();
                    break;
                case 34:
                    this.timeoutAppLogin = input.readString();
                    break;
                case 42:
                    this.timeoutInactivityAppLogin = input.readString();
                    break;
                case 48:
                    this.maxNumberSecondFactorWithoutPin = input.readInt32();
                    break;
                case 58:
                    this.maxTimeSecondFactorWithoutPin = input.readString();
                    break;
                case 64:
                    this.alwaysRequireSecondFactorIfInactiveAppLogin = input.readBool();
                    break;
                case 72:
                    this.enableUiFlow = input.readBool();
                    break;
                case 82:
                    // An existing DeviceInfo is reused, so repeated occurrences of field 10 merge
                    // into one object instead of replacing it.
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new DeviceInfo();
                    }
                    input.readMessage(this.deviceInfo);
                    break;
                case 90:
                    this.config = input.readString();
                    break;
                case 98:
                    this.defaultNSURI = input.readString();
                    break;
                case 106:
                    this.maxPushLoginAge = input.readString();
                    break;
                case 114:
                    this.expiryHistoryItems = input.readString();
                    break;
                // 122 is field 15 (15 × 8 + 2), the last field.
                case 122:
                    this.secondFactorUserInputTimeout = input.readString();
                    break;
                // Unknown fields are skipped so input from newer senders still parses. skipField
                // returns false on an end-group tag, which also ends the message.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.filesDir != null && !this.filesDir.isEmpty()) {
            output.writeString(1, this.filesDir);
        }
        if (this.biometricEnabled) {
            output.writeBool(2, this.biometricEnabled);
        }
        if (this.singleAccount) {
            output.writeBool(3, this.singleAccount);
        }
        if (this.timeoutAppLogin != null && !this.timeoutAppLogin.isEmpty()) {
            output.writeString(4, this.timeoutAppLogin);
        }
        if (this.timeoutInactivityAppLogin != null && !this.timeoutInactivityAppLogin.isEmpty()) {
            output.writeString(5, this.timeoutInactivityAppLogin);
        }
        if (this.maxNumberSecondFactorWithoutPin != 0) {
            output.writeInt32(6, this.maxNumberSecondFactorWithoutPin);
        }
        if (this.maxTimeSecondFactorWithoutPin != null && !this.maxTimeSecondFactorWithoutPin.isEmpty()) {
            output.writeString(7, this.maxTimeSecondFactorWithoutPin);
        }
        if (this.alwaysRequireSecondFactorIfInactiveAppLogin) {
            output.writeBool(8, this.alwaysRequireSecondFactorIfInactiveAppLogin);
        }
        if (this.enableUiFlow) {
            output.writeBool(9, this.enableUiFlow);
        }
        // The nested message is written with its own length prefix, taken from its cached or
        // freshly computed size.
        if (this.deviceInfo != null) {
            output.writeMessage(10, this.deviceInfo);
        }
        if (this.config != null && !this.config.isEmpty()) {
            output.writeString(11, this.config);
        }
        if (this.defaultNSURI != null && !this.defaultNSURI.isEmpty()) {
            output.writeString(12, this.defaultNSURI);
        }
        if (this.maxPushLoginAge != null && !this.maxPushLoginAge.isEmpty()) {
            output.writeString(13, this.maxPushLoginAge);
        }
        if (this.expiryHistoryItems != null && !this.expiryHistoryItems.isEmpty()) {
            output.writeString(14, this.expiryHistoryItems);
        }
        if (this.secondFactorUserInputTimeout != null && !this.secondFactorUserInputTimeout.isEmpty()) {
            output.writeString(15, this.secondFactorUserInputTimeout);
        }
    }
}
