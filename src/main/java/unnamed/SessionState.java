/*
 * Carries a session's type, current interaction and challenge and exports them as a map, nesting
 * the interaction and session through ViewOwner.toMap.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class SessionState implements MapExportable, Serializable {
    public PinAction type;
    public TransactionInfo currentInteraction;
    public ChallengeInfo session;

    @Override
    public final HashMap<String,Object> toMap() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type", this.type);
        map.put("current_interaction", ViewOwner.toMap(this.currentInteraction));
        // No previous interaction or state is kept, so these entries are fixed.
        map.put("previous_interaction", ViewOwner.toMap(null));
        map.put("state", null);
        map.put("session", ViewOwner.toMap(this.session));
        return map;
    }
}
