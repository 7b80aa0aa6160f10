/*
 * Describes the device and app build as nine string fields of a protobuf nano message, nested in
 * ConfigData as field 10. Every field defaults to the empty string, and both size computation and
 * writing skip empty or null strings. mergeFrom fills fields by tag and skips unknown ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Device description inside ConfigData. */
public final class DeviceInfo extends MessageNano {
    public String manufacturer;
    public String model;
    public String packageName;
    public String osVersion;
    public String securityPatch;
    public String appVersionName;
    /**
     * The version code travels as a string, not a number.
     */
    public String appVersionCode;
    public String sdkVersion;
    public String buildNumber;

    /**
     * Empty strings mean unset, so a new DeviceInfo encodes to zero bytes. cachedSize -1 marks its
     * size as not yet computed.
     */
    public DeviceInfo() {
        this.manufacturer = "";
        this.model = "";
        this.packageName = "";
        this.osVersion = "";
        this.securityPatch = "";
        this.appVersionName = "";
        this.appVersionCode = "";
        this.sdkVersion = "";
        this.buildNumber = "";
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Null counts as unset just like the empty string, so null never reaches the encoder.
        if (this.manufacturer != null && !this.manufacturer.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.manufacturer);
        }
        if (this.model != null && !this.model.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.model);
        }
        if (this.packageName != null && !this.packageName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.packageName);
        }
        if (this.osVersion != null && !this.osVersion.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
        }
        if (this.securityPatch != null && !this.securityPatch.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.securityPatch);
        }
        if (this.appVersionName != null && !this.appVersionName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.appVersionName);
        }
        if (this.appVersionCode != null && !this.appVersionCode.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.appVersionCode);
        }
        if (this.sdkVersion != null && !this.sdkVersion.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.sdkVersion);
        }
        if (this.buildNumber != null && !this.buildNumber.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.buildNumber);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of the input.
                case 0:
                    return this;
                case 10:
                    this.manufacturer = input.readString();
                    break;
                case 18:
                    this.model = input.readString();
                    break;
                case 26:
                    this.packageName = input.readString();
                    break;
                case 34:
                    this.osVersion = input.readString();
                    break;
                case 42:
                    this.securityPatch = input.readString();
                    break;
                case 50:
                    this.appVersionName = input.readString();
                    break;
                case 58:
                    this.appVersionCode = input.readString();
                    break;
                case 66:
                    this.sdkVersion = input.readString();
                    break;
                case 74:
                    this.buildNumber = input.readString();
                    break;
                // Unknown tags are skipped so fields added by a newer sender don't break parsing.
                // A false from skipField, on an end-group tag, stops the read.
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
        if (this.manufacturer != null && !this.manufacturer.isEmpty()) {
            output.writeString(1, this.manufacturer);
        }
        if (this.model != null && !this.model.isEmpty()) {
            output.writeString(2, this.model);
        }
        if (this.packageName != null && !this.packageName.isEmpty()) {
            output.writeString(3, this.packageName);
        }
        if (this.osVersion != null && !this.osVersion.isEmpty()) {
            output.writeString(4, this.osVersion);
        }
        if (this.securityPatch != null && !this.securityPatch.isEmpty()) {
            output.writeString(5, this.securityPatch);
        }
        if (this.appVersionName != null && !this.appVersionName.isEmpty()) {
            output.writeString(6, this.appVersionName);
        }
        if (this.appVersionCode != null && !this.appVersionCode.isEmpty()) {
            output.writeString(7, this.appVersionCode);
        }
        if (this.sdkVersion != null && !this.sdkVersion.isEmpty()) {
            output.writeString(8, this.sdkVersion);
        }
        if (this.buildNumber != null && !this.buildNumber.isEmpty()) {
            output.writeString(9, this.buildNumber);
        }
    }
}
