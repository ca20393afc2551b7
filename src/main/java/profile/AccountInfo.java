package profile;

/**
 * The SDK's tunable limits, from the remote settings (common.ViewStyleable). Zero or empty means
 * the caller's default.
 */
public final class AccountInfo {
    public int attributionExpireDays;
    public int attributionRetryIntervalSeconds;
    public int attributionDelaySeconds;
    public int pollCount;
    public int periodSeconds;
    public int attrPollMaxTimes;
    public int attrPollInterval;
    public int attrRequestTimeout;
    public int configRequestTimeout;
    public int configMaxRetry;
    public int configRefreshInterval;
    public int configMinRefreshInterval;
    public int configMaxRefreshInterval;
    public int retryLimit;
    public int timeoutSeconds;
    public String serverUrl;
}
