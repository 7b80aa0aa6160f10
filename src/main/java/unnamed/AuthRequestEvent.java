package unnamed;

/**
 * Base of the events that carry the session they concern.
 */
public abstract class AuthRequestEvent implements AuthRequest {
    public ChallengeInfo account;
}
