/*
 * Looks up the device advertising ID and writes it to the shared user profile, the persisted
 * preferences and the preset property _gaid. Values stored earlier are first copied from
 * preferences into AdIdCache and the profile, so the profile keeps the last known ID if every
 * lookup fails. AdvertisingIdClient is tried first, and an AdIdFallbackProvider is tried if it
 * throws an Exception. An empty ID or a second failure goes to AdIdCache.applyFallback.
 */
package app.attribution;

import android.content.Context;

import profile.UserProfile;
import app.storage.AdIdCache;
import app.storage.AdIdFallbackProvider;
import app.storage.SharedPrefs;
import util.DatabaseUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import common.SdkUtils;

/**
 * AdvertisingIdTask —— 广告 ID 获取任务。
 * <p>
 * 获取广告标识符 (Advertising ID),
 * 持久化并注入到归因信息中。
 */
public class AdvertisingIdTask implements Runnable {

    public AdvertisingIdTask(DataCollationManager manager) { }

    @Override
    public void run() {
        Context ctx = SdkCore.SEHolder.SE.context;
        // Without an application context neither lookup can run, so the task exits without
        // touching the cache or the profile.
        if (!DatabaseUtils.isNotNull(ctx)) return;

        long startTs = System.currentTimeMillis();
        UserProfile info =
                SdkCore.SEHolder.SE.getUserProfile();

        // 1. 从持久化存储恢复缓存的广告 ID
        AdIdCache.adId = SharedPrefs.getString("adid", "");
        AdIdCache.isSavedAdId = SharedPrefs.getBoolean("is_save_adid", false);

        if (DatabaseUtils.isNotEmpty(AdIdCache.adId)) {
            info.adId = AdIdCache.adId;
        }
        if (AdIdCache.isSavedAdId) {
            info.adIdSaved = AdIdCache.isSavedAdId;
        }

        // 2. 尝试通过 AdvertisingIdClient 获取
        try {
            // The call blocks and must not be made on the main thread; an Exception here moves on
            // to the alternate provider below.
            String adId = AdvertisingIdClient.getAdvertisingIdInfo(ctx).getId();

            if (DatabaseUtils.isNotEmpty(adId)) {
                // startTs is recorded before the profile and preferences are updated, so the saved
                // time marks when this lookup began, not when it finished.
                AdIdCache.saveTime(startTs);
                info.adId = adId;
                info.adIdSaved = true;
                SharedPrefs.putString("adid", adId);
                SharedPrefs.putBoolean("is_save_adid", true);

                // 推送到预置属性
                if (DatabaseUtils.isNotEmpty(adId)) {
                    SdkUtils.putPresetProperty("_gaid", adId);
                }
            } else {
                // 3. 返回空 → 回退处理
                AdIdCache.applyFallback(info, startTs);
            }
        } catch (Exception e) {
            // 4. 异常 → 尝试备用获取方式
            try {
                AdIdFallbackProvider fallback = new AdIdFallbackProvider();
                String adId = fallback.getInfo(ctx).id;

                if (DatabaseUtils.isNotEmpty(adId)) {
                    AdIdCache.saveTime(startTs);
                    info.adId = adId;
                    SharedPrefs.putString("adid", adId);
                    SharedPrefs.putBoolean("is_save_adid", true);

                    if (DatabaseUtils.isNotEmpty(adId)) {
                        SdkUtils.putPresetProperty("_gaid", adId);
                    }
                } else {
                    AdIdCache.applyFallback(info, startTs);
                }
            } catch (Exception ex) {
                AdIdCache.applyFallback(info, startTs);
            }
        } catch (Throwable t) {
            // Errors that are not Exceptions skip the alternate provider and go straight to the
            // fallback.
            AdIdCache.applyFallback(info, startTs);
        }
    }
}
