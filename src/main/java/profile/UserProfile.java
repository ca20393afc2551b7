package profile;

/**
 * What the SDK knows of this install's identifiers and whether the install was reported.
 */
public final class UserProfile {
    public volatile String adId;
    public volatile boolean adIdSaved;
    public volatile boolean referrerSaved;
    public volatile boolean installReported;
    public volatile boolean installUploaded;
}
