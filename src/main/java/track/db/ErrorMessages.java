package track.db;

/**
 * The messages shown when a request fails.
 */
public class ErrorMessages {
    /** A request that failed on the network; the start sets it in the app's language. */
    public static String netErrorMsg = "Network error, please check your network and try again";
    /** A request that failed and gave no message of its own. */
    public static final String defaultError = "Something went wrong, please try again";
    /** A request that failed before the server answered. */
    public static final String REQUEST_FAILED = "Request failed, please try again";
}
