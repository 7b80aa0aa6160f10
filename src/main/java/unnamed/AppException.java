/*
 * Represents an app failure as a numeric type plus optional detail: a code, a server id, nested
 * error details and a cause. The type selects the default message through ViewOwner.typeMessage, a
 * numeric error code through getErrorCode and a name through getTypeName. toMap gathers the type
 * name and whichever optional parts are set into a map for export. Constructors either take the
 * type directly or fix it: 12 for a message with a cause, and 17 for a message with a code.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;

public class AppException extends Exception implements MapExportable {
    /**
     * Final, so the category set by the constructor never changes; a type of 0 makes both
     * getErrorCode and getTypeName throw.
     */
    public final int type;
    /**
     * Stays 0 unless a constructor or caller sets it; toMap treats 0 as absent, and getErrorCode
     * adds it to the base for types 11 and 17.
     */
    public int code;
    public byte[] serverId;
    public ErrorDetails details;

    public AppException(int type) {
        super(ViewOwner.typeMessage(type));
        this.type = type;
    }

    // INTERNAL and CONNECTION errors add the specific code to their base value.
    public int getErrorCode() {
        int errorCode;
        int type = this.type;
        if (type != 0) {
            // The switch runs on a value looked up in ErrorTypeSwitch.ordinals through
            // ViewOwner.typeOrdinal, not on the type itself, so the case labels are table values
            // rather than type numbers.
            switch (ErrorTypeSwitch.ordinals[ViewOwner.typeOrdinal(type)]) {
                case 1:
                    errorCode = 1000;
                    break;
                case 2:
                    errorCode = 1001;
                    break;
                case 3:
                    errorCode = 1002;
                    break;
                case 4:
                    errorCode = 1004;
                    break;
                case 5:
                    errorCode = 1006;
                    break;
                case 6:
                    errorCode = 1005;
                    break;
                case 7:
                    errorCode = 1003;
                    break;
                case 8:
                    errorCode = 1014;
                    break;
                case 9:
                    errorCode = 1015;
                    break;
                case 10:
                    errorCode = 1016;
                    break;
                case 11:
                    errorCode = 2000;
                    break;
                case 12:
                    errorCode = 4;
                    break;
                case 13:
                    errorCode = 5007;
                    break;
                case 14:
                    errorCode = 6;
                    break;
                case 15:
                    errorCode = 1010;
                    break;
                case 16:
                    errorCode = 1011;
                    break;
                case 17:
                    errorCode = 1012;
                    break;
                case 18:
                    errorCode = 1007;
                    break;
                case 19:
                    errorCode = 1008;
                    break;
                case 20:
                    errorCode = 1009;
                    break;
                case 21:
                    errorCode = 7000;
                    break;
                case 22:
                    errorCode = 7001;
                    break;
                case 23:
                    errorCode = 1013;
                    break;
                case 24:
                    errorCode = 0;
                    break;
                case 25:
                    errorCode = 3000;
                    break;
                default:
                    // Any table value outside 1 to 25 falls back to 3999.
                    errorCode = 3999;
                    break;
            }
        } else {
            // A type of 0 throws a NullPointerException, since throw null throws one.
            throw null;
        }
        // The code is added only after the base is chosen: a base of 1000 with code 13 gives 1013,
        // while every other type ignores the code.
        if (type == 17 || type == 11) {
            return errorCode + this.code;
        }
        return errorCode;
    }

    @Override
    public HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", getTypeName());
        int code = this.code;
        // A zero code is left out of the map, so a reader of the map cannot tell 0 from unset.
        if (code != 0) {
            hashMap.put("code", Integer.valueOf(code));
        }
        byte[] serverId = this.serverId;
        if (serverId != null) {
            // The server id is written as URL-safe Base64 without line breaks, so the string stays
            // on one line and contains no '+' or '/'.
            hashMap.put("server_id", Base64.encodeToString(serverId, Base64.NO_WRAP | Base64.URL_SAFE));
        }
        ErrorDetails errorDetails = this.details;
        if (errorDetails != null) {
            hashMap.put("error", errorDetails.toMap());
        }
        // Only the cause's stack frames are recorded, each as its toString text; the cause's
        // message and class are not added here.
        if (getCause() != null) {
            ArrayList arrayList = new ArrayList();
            for (StackTraceElement stackTraceElement : getCause().getStackTrace()) {
                arrayList.add(stackTraceElement.toString());
            }
            hashMap.put("cause", arrayList);
        }
        return hashMap;
    }

    /**
     * Maps types 1 to 25 to fixed names; unlike getErrorCode, these cases switch on the type
     * itself.
     */
    public String getTypeName() {
        switch (this.type) {
            case 1:
                return "PARSE_QR";
            case 2:
                return "QR_UNKNOWN_TYPE";
            case 3:
                return "NO_ACCOUNTS_FOR_SERVER";
            case 4:
                return "SINGLE_ACCOUNT";
            case 5:
                return "DUPLICATE_LOGIN";
            case 6:
                return "ENROL_QR_EXPIRED";
            case 7:
                return "DISPLAY_NAME_ALREADY_EXISTS";
            case 8:
                return "NOT_CONNECTED";
            case 9:
                return "TLS_VALIDATOR_POLICY";
            case 10:
                return "CONNECTION_TIMEOUT";
            case 11:
                return "CONNECTION";
            case 12:
                return "SECOND_FACTOR_ERROR";
            case 13:
                return "DEVICE_ERROR";
            case 14:
                return "OTP_ERROR";
            case 15:
                return "INVALID_COMMAND";
            case 16:
                return "INVALID_ARGUMENT";
            case 17:
                return "INTERNAL";
            case 18:
                return "INVALID_CONFIG";
            case 19:
                return "PUSH_DUPLICATE_MESSAGE";
            case 20:
                return "PUSH_INVALID_MESSAGE";
            case 21:
                return "PUSH_LOGIN_IGNORED";
            case 22:
                return "SERVER_FAILURE";
            case 23:
                return "STOPPED";
            case 24:
                return "NOT_INITIALISED";
            case 25:
                return "PANIC";
            // Any type outside 1 to 25, including 0, throws a NullPointerException.
            default:
                throw null;
        }
    }

    public AppException(int type, String message) {
        super(message);
        this.type = type;
    }

    public AppException(String message, Exception cause) {
        super(message, cause);
        // Type fixed at 12, which getTypeName reports as SECOND_FACTOR_ERROR.
        this.type = 12;
    }

    public AppException(int type, Exception cause) {
        super(ViewOwner.typeMessage(type), cause);
        this.type = type;
    }

    public AppException(int type, int code) {
        super(ViewOwner.typeMessage(type));
        this.type = type;
        this.code = code;
    }

    public AppException(String message, int code) {
        super(message);
        // Type fixed at 17, INTERNAL, so getErrorCode adds this code to its base.
        this.type = 17;
        this.code = code;
    }
}
