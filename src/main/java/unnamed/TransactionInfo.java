/*
 * A serializable record of a confirmation step that exports itself as a map with snake_case keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionInfo implements MapExportable, Serializable {
    public ConfirmStep step;
    public ConfirmOutcome outcome;
    public boolean attemptCount;
    public PartyInfo partyInfo;
    public ContactInfo contactInfo;
    public ValueHolder extras;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put("step", step);
        map.put("outcome", outcome);
        // attemptCount is a boolean, so this entry is true or false, not a count.
        map.put("attempt_count", Boolean.valueOf(attemptCount));
        // Nested parts go through the null-tolerant helper, so a missing part becomes a null
        // entry.
        map.put("party_info", ViewOwner.toMap(partyInfo));
        map.put("contact_info", ViewOwner.toMap(contactInfo));
        map.put("extras", ViewOwner.toMap(extras));
        return map;
    }
}
