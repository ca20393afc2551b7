package app.storage;

import app.cast.ActivityUtil;
import profile.UserProfile;
import util.DatabaseUtils;

/**
 * The advertising id saved by an earlier run, and what a run records when it reads one or fails.
 */
public final class AdIdCache {
    public static String adId;
    public static boolean isSavedAdId;

    /**
     * Saves when the advertising id now stored was read.
     */
    public static void saveTime(long readTs) {
        SharedPrefs.putLong("adid_save_time", readTs);
    }

    /**
     * No advertising id could be read: the profile keeps the saved one, if any, and the failure
     * is logged with how long the attempt took.
     */
    public static void applyFallback(UserProfile info, long startTs) {
        if (DatabaseUtils.isNotEmpty(adId)) {
            info.adId = adId;
        }
        ActivityUtil.report(20016, "get adid failed,duration:" + (System.currentTimeMillis() - startTs), null,
                "SolarEngineSDK.DataCollationManager", "getAdvertisingId()");
    }
}
