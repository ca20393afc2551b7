/*
 * Gates and schedules attribution requests, and records failed install-referrer lookups.
 * fetchAttribution reads timestamps and counters from SharedPrefs and limits from the account
 * info. When a limit applies it reports error 1004 or 1003 and stops; otherwise it hands a delayed
 * AttributionFetcher.requestAttribution2 call to a one-shot background thread.
 * reportReferrerFailure persists the referrer-saved flag and reports the elapsed time.
 */
package app.attribution;

import android.text.TextUtils;

import app.cast.ActivityUtil;
import app.storage.SharedPrefs;
import app.utils.AnalyticsTracker;
import util.DatabaseUtils;
import attribution.SdkListener;
import profile.AccountInfo;
import eventreport.AttributionFetcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DataCollationManager —— 归因数据整理管理器 (单例)。
 * <p>
 * 核心职责:
 * <ul>
 *   <li>检查归因请求的过期时间和重试上限</li>
 *   <li>触发归因请求 → {@link #fetchAttribution()}</li>
 *   <li>记录安装推荐人获取失败 → {@link #reportReferrerFailure(DataCollationManager, long)}</li>
 * </ul>
 */
public final class DataCollationManager {

    /** 静态单例持有者 */
    public static final class Holder {
        /**
         * Created when Holder is first accessed; JVM class initialization makes that creation
         * happen once across threads.
         */
        public static final DataCollationManager INSTANCE = new DataCollationManager();
    }

    private DataCollationManager() { }

    // =====================================================================
    //  公共 API
    // =====================================================================

    /**
     * 触发归因数据获取。
     *
     * <ol>
     *   <li>首次请求已过期 → errorCode 1004, 结束</li>
     *   <li>当天重试次数超限且在重试间隔内 → errorCode 1003, 结束</li>
     *   <li>否则后台线程等待 3s, 再延迟调用 {@link AttributionFetcher#requestAttribution2()}</li>
     * </ol>
     */
    public void fetchAttribution() {
        SdkListener navigator =
                SdkCore.SEHolder.SE.config.listener;

        // 1. 检查首次归因请求时间是否过期
        long firstReqTime = SharedPrefs.prefs.getLong("first_request_attr_time", 0L);
        long now = System.currentTimeMillis();
        AccountInfo acc = SdkCore.SEHolder.SE.getAccountInfo();
        // Non-positive expiry values fall back to 15 days.
        int expireDays = acc.attributionExpireDays > 0 ? acc.attributionExpireDays : 15;

        // A stored first-request time of 0 means none was recorded, so this check is skipped. The
        // day count is widened to long before multiplying: 15 days is 1,296,000,000 ms, and from
        // 25 days (2,160,000,000 ms) the product would overflow an int. The early return also
        // needs a listener, so with none configured an expired window does not stop the request.
        if (firstReqTime > 0L
                && (now - firstReqTime) > (long) expireDays * 24L * 60L * 60L * 1000L
                && DatabaseUtils.isNotNull(navigator)) {
            // 归因请求已过期 → errorCode 1004
            ActivityUtil.report(
                    20009,
                    "get attribution failed,errorCode:1004",
                    null,
                    "SolarEngineSDK.DataCollationManager",
                    "checkAndGetAttribution()",
                    0);

            Objects.requireNonNull((SdkListener) navigator);
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            return;
        }

        // 2. 检查重试次数
        String today = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(now));
        // Days are compared as yyyy-MM-dd strings in the default time zone, so the retry window
        // rolls over at local midnight.
        String lastRetryDay = SharedPrefs.getString("attribution_record_daytime", "");
        int retryCount = SharedPrefs.getInt("attribution_retry_times", 0);

        // There are three cases. No recorded day starts a new day with count 0. The same day with
        // more than 10 retries may block. A different day resets the count. This method only reads
        // or resets the count and never increments it.
        if (TextUtils.isEmpty(lastRetryDay)) {
            SharedPrefs.putString("attribution_record_daytime", today);
            SharedPrefs.putInt("attribution_retry_times", 0);
        } else if (DatabaseUtils.isNotEmpty(lastRetryDay)
                && today.equals(lastRetryDay)
                && retryCount > 10) {
            long lastRetryTime = SharedPrefs.prefs.getLong(
                    "attribution_failed_time", 0L);

            AccountInfo retryAcc = SdkCore.SEHolder.SE.getAccountInfo();
            int retryIntervalSec = retryAcc.attributionRetryIntervalSeconds > 0
                    ? retryAcc.attributionRetryIntervalSeconds : 5;
            // Non-positive intervals default to 5 s. For example, with count 11, a last failure
            // 3000 ms ago and a 5000 ms interval, 3000 < 5000, so error 1003 is reported and no
            // request is made; at 6000 ms the request goes ahead.
            long retryIntervalMs = (long) retryIntervalSec * 1000L;

            if ((now - lastRetryTime) < retryIntervalMs
                    && DatabaseUtils.isNotNull(navigator)) {
                // 重试间隔内且次数超限 → errorCode 1003
                ActivityUtil.report(
                        20009,
                        "get attribution failed,errorCode:1003",
                        null,
                        "SolarEngineSDK.DataCollationManager",
                        "startPolling()",
                        0);

                Objects.requireNonNull((SdkListener) navigator);
                AnalyticsTracker tracker = AnalyticsTracker.instance;
                return;
            }
        } else if (DatabaseUtils.isNotEmpty(lastRetryDay)
                && !today.equals(lastRetryDay)) {
            // 新的一天 → 重置计数
            SharedPrefs.putString("attribution_record_daytime", today);
            SharedPrefs.putInt("attribution_retry_times", 0);
        }

        // 3. 后台线程发起归因请求
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountInfo initial = SdkCore.SEHolder.SE.getAccountInfo();
                    // The total delay is the 3 s sleep plus retryMs. A non-positive
                    // attributionDelaySeconds gives 7000 ms (10 s in all), 1 to 3 seconds gives 0
                    // (3 s in all), and 8 seconds gives 5000 ms (8 s in all).
                    int waitSec = initial.attributionDelaySeconds;
                    // 已先等待 3s, 剩余延迟为 waitSec 秒减去 3s
                    int retryMs = waitSec <= 0 ? 7000
                            : (waitSec <= 3 ? 0 : waitSec * 1000 - 3000);

                    Thread.sleep(3000L);

                    // The Timer cancels itself inside its task, so its thread ends after the
                    // single fetch.
                    final Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            t.cancel();
                            AttributionFetcher fetcher = new AttributionFetcher();
                            fetcher.requestAttribution2();
                        }
                    }, (long) retryMs);
                } catch (Exception e) {
                    // Any Exception here, including an interrupted sleep, is reported with code
                    // 20005 and logged, and no fetch is scheduled.
                    ActivityUtil.report(
                            20005,
                            e.toString(),
                            null,
                            "SolarEngineSDK.DataCollationManager",
                            "getAttribution()",
                            0);
                    SdkCore.SEHolder.SE.logger.logError(e);
                }
            }
        });
        // shutdown lets the submitted task finish and then ends the executor's thread; each call
        // creates a new executor.
        executor.shutdown();
    }

    /**
     * 上报安装推荐人失败。
     *
     * @param manager 当前管理器实例
     * @param startTs 开始时间戳
     */
    public static void reportReferrerFailure(DataCollationManager manager, long startTs) {
        Objects.requireNonNull(manager);
        // The flag is set even on failure, so InstallReferrerConnector later restores
        // referrerSaved as true on the user profile.
        SharedPrefs.putBoolean("is_save_installreferrer", true);

        // Elapsed time since startTs: a start of 1000 and a current time of 1250 report
        // "duration:250".
        long duration = System.currentTimeMillis() - startTs;

        ActivityUtil.report(
                20016,
                "duration:" + duration,
                null,
                "SolarEngineSDK.DataCollationManager",
                "sendInstallReferrerFailed()",
                0);
    }
}
