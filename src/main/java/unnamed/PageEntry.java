package unnamed;

import java.util.ArrayList;

/**
 * One page of the main list: an account, its active (logged-in) sessions and its other sessions.
 */
public final class PageEntry {
    public UserAccount header;
    public boolean expanded;
    public final ArrayList<ChallengeInfo> items = new ArrayList<>();
    public final ArrayList<ChallengeInfo> pendingItems = new ArrayList<>();
}
