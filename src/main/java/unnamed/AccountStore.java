/*
 * Fetches account and session lists from the core through AuthServiceClient.requestAndHandleError
 * and converts the replies with ModelConverters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's lists: accounts (request 85, reply items) and sessions (request 88, reply slots).
 */
public final class AccountStore {

    public List<UserAccount> getAccounts() {
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 85;
        ExtendedMessage response = AuthServiceClient.requestAndHandleError(request);
        // A failed request gives a null reply, and null items are passed on to the converter.
        return ModelConverters.toUserAccountList(response != null ? response.items : null);
    }

    public List<ChallengeInfo> getSessions() {
        ExtendedMessage request = new ExtendedMessage();
        request.kind = 88;
        ExtendedMessage response = AuthServiceClient.requestAndHandleError(request);
        ArrayList<ChallengeInfo> sessions = new ArrayList<>();
        // Without a reply the session list is empty rather than null.
        if (response != null) {
            for (ProtoSettings slot : response.slots) {
                sessions.add(ModelConverters.toSessionResult(slot));
            }
        }
        return sessions;
    }
}
