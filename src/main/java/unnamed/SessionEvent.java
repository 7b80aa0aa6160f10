package unnamed;

/**
 * Base of the events that carry the session they concern.
 */
public abstract class SessionEvent implements AuthRequest {
    public ChallengeInfo session;
}
