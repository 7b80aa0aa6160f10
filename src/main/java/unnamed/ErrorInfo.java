/*
 * Holds a prompt's settings as public mutable fields and exports them into a new raw HashMap, one
 * entry per field under snake_case keys. Numbers and flags are boxed, type goes in as the
 * PromptType object itself, and timeoutMillis is stored under the key "timeout".
 */
package unnamed;

import java.util.HashMap;

/**
 * The second-factor prompt. code, locked, silent and maxAttempts carry
 * the state of the last attempt.
 */
public final class ErrorInfo implements MapExportable {
    public PromptType type;
    public String title;
    public String subtitle;
    public String description;
    public String confirmText;
    public String cancelText;
    public int authenticatorLevel;
    public int retryCount;
    public long timeoutMillis;
    public int code;
    public boolean locked;
    public boolean silent;
    public int maxAttempts;

    @Override
    public final HashMap toMap() {
        // Each call builds a fresh map, so later field changes do not alter maps already returned;
        // null strings are kept as null values.
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("title", title);
        map.put("subtitle", subtitle);
        map.put("description", description);
        map.put("confirm_text", confirmText);
        map.put("cancel_text", cancelText);
        map.put("authenticator_level", Integer.valueOf(authenticatorLevel));
        map.put("retry_count", Integer.valueOf(retryCount));
        map.put("timeout", Long.valueOf(timeoutMillis));
        map.put("code", Integer.valueOf(code));
        map.put("locked", Boolean.valueOf(locked));
        map.put("silent", Boolean.valueOf(silent));
        map.put("max_attempts", Integer.valueOf(maxAttempts));
        return map;
    }
}
