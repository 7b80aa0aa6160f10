// Stand-in for Firebase's FirebaseOptions (internals).
package unnamed;

public final class AppOptions {
    public String senderId;
    public String applicationId;
}
