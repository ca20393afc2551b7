/*
 * Holds the SDK's process-wide state in one instance reached through SEHolder and sets that state
 * up in init. init disables the EventDispatcher when the context is null or the app key or tenant
 * id is empty. Otherwise it stores the identifiers, builds storage, the profile and the message
 * handler, enables dispatch, registers lifecycle tracking and the event database, and starts the
 * background jobs. It then caches device values in SharedPrefs, restores or creates a distinct id,
 * enqueues install and start events, and schedules the install report while it is unsent. The lazy
 * getters create missing profile objects on first use.
 */
package app.attribution;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.cast.BillingEventFactory;
import app.cast.CryptoUtils;
import app.cast.EventIdJoiner;
import app.cast.HmacSigner;

import app.measurement.DebugLogger;

import app.tracking.event.EventType;
import app.tracking.event.TrackEvent;

import util.DatabaseUtils;

import common.DeviceInfo;
import app.storage.SharedPrefs;

import profile.AccountInfo;
import profile.UserProfile;

import common.ViewStyleable;

import track.db.EventDbHelper;
import track.db.EventDbManager;

import cache.LocalCacheStore;

import report.ReporterType;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkCore {
    public String tenantId;
    public String appKey;
    /**
     * Set by init, replaced by ActivityLifecycleTracker after a long background gap, and read by
     * JsAppInterface.
     */
    public String sessionId;
    public Context context;

    /**
     * Volatile, so a profile replaced in init is seen by other threads. getUserProfile creates one
     * when it is null.
     */
    public volatile UserProfile userProfile;
    /**
     * Created in init before dispatch is enabled; EventDispatcher.enqueue posts every event
     * through it.
     */
    public TrackHandlerHolder handler;
    public EventIdJoiner visitorInfo;
    public SharedPrefs storage;
    public BillingEventFactory eventQueue;
    public DebugLogger logger;
    public SdkConfig config;
    public ReporterType reporterType;
    public long sessionStartTime;
    public AccountInfo accountInfo;
    private SdkCore() {
    }

    /**
     * 返回用户属性类 userProfile
     *
     * @return userProfile实例
     */
    public UserProfile getUserProfile() {
        // Creates a profile if none exists yet, for example before init. init later replaces it
        // with a fresh one.
        if (DatabaseUtils.isNull(userProfile)) {
            userProfile = new UserProfile();
        }
        return userProfile;
    }

    /**
     * 返回账户信息 accountInfo
     *
     * @return accountInfo实例
     */

    public AccountInfo getAccountInfo() {
        if (DatabaseUtils.isNull(accountInfo)) {
            accountInfo = new AccountInfo();
        }
        return accountInfo;
    }
    public EventIdJoiner getVisitorInfo() {
        if (DatabaseUtils.isNull(visitorInfo)) {
            visitorInfo = new EventIdJoiner();
        }
        return visitorInfo;
    }



    /**
     * Must complete before any event can be queued, because it creates the handler and then sets
     * enabled to true.
     */
    public void init(final Context context, final String appKey , final String tenantId, final SdkConfig config) {
        // A rejected call sets enabled to false and leaves every field as it was, so later track
        // and enqueue calls are dropped.
        if (DatabaseUtils.isNull(context)) {
            EventDispatcher.Holder.instance.enabled = false;
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            EventDispatcher.Holder.instance.enabled = false;
            return;
        }
        if (TextUtils.isEmpty(tenantId)) {
            EventDispatcher.Holder.instance.enabled = false;
            return;
        }
        this.tenantId = tenantId;
        this.appKey = appKey;
        this.config = config;
        // A null config throws here, after tenantId, appKey and config have already been assigned.
        Objects.requireNonNull(config);

        this.context = context;
        // 触发 DeviceInfo 类初始化
        String sdkVersion = DeviceInfo.sdkVersion;
        this.sessionId = UUID.randomUUID().toString().replace("-", "");
        // Keeps the application context rather than an activity, so the long-lived singleton does
        // not hold on to a screen.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }

        this.logger = new DebugLogger(false);
        Map<String, Object> properties = config.properties;
        ConcurrentHashMap<String, Object> it = new ConcurrentHashMap<>();
        if (DatabaseUtils.isNotNull(properties)) {
            for (String next : properties.keySet()) {
                it.put(next, properties.get(next));
            }
        }
        this.eventQueue = new BillingEventFactory();
        this.reporterType = config.reporterType;

        // Reuses the shared SharedPrefs instance, creating it only once for the process.
        if (DatabaseUtils.isNull(this.storage)) {
            Context appContext = this.context;
            if (SharedPrefs.instance == null) {
                SharedPrefs.instance = new SharedPrefs(appContext);
            }
            this.storage = SharedPrefs.instance;
        }
        // Always replaces the profile, unlike the visitor and account objects below, which are
        // kept if already present.
        this.userProfile = new UserProfile();

        if (DatabaseUtils.isNull(this.visitorInfo)) {
            this.visitorInfo = new EventIdJoiner();
        }
        if (DatabaseUtils.isNull(this.accountInfo)) {
            this.accountInfo = new AccountInfo();
        }

        this.handler = new TrackHandlerHolder();
        new WeakReference<>(context);

        // Set only after the handler exists, so after a successful init enqueue never meets a null
        // handler.
        EventDispatcher.Holder.instance.enabled = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
        synchronized (dbManager) {
            if (DatabaseUtils.isNull(context)) {
                Objects.requireNonNull(SEHolder.SE.logger);
            } else {
                dbManager.dbHelper = new EventDbHelper(context);
            }
        }

        final DataCollationManager DCM = DataCollationManager.Holder.INSTANCE;
        SdkCore self = SEHolder.SE;
        Objects.requireNonNull(self.config);
        // Each background job gets its own single-thread executor, shut down right after
        // submission. shutdown lets the queued task finish and then ends the thread.
        final ExecutorService advertisingIdExecutor = Executors.newSingleThreadExecutor();
        advertisingIdExecutor.submit(new AdvertisingIdTask(DCM));
        advertisingIdExecutor.shutdown();
        final Context t = self.context;
        final ExecutorService referrerExecutor = Executors.newSingleThreadExecutor();
        referrerExecutor.submit(new InstallReferrerConnector(DCM,t));
        referrerExecutor.shutdown();
        final Context context1 = self.context;

        // Overwritten with the current time on every init.
        SharedPrefs.putLong("attribution_failed_time", System.currentTimeMillis());

        if (DatabaseUtils.isNotNull(context1)) {
            // The Android id is stored only once and kept on later launches.
            if (TextUtils.isEmpty(SharedPrefs.getString("android_id", ""))) {
                SharedPrefs.putString("android_id", DeviceInfo.getAndroidId(context1));
            }
        }
        if (TextUtils.isEmpty(SharedPrefs.getString("ua", ""))) {
            String userAgent;
            // A WebView can be created only on the main thread. Off the main looper, the system
            // "http.agent" property is used instead.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                userAgent = System.getProperty("http.agent");
            } else {
                userAgent = new WebView(self.context).getSettings().getUserAgentString();
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = "";
                }
            }
            SharedPrefs.putString("ua", userAgent);
        }

        if (TextUtils.isEmpty(SharedPrefs.getString("manufacturer", ""))) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null) {
                manufacturer = manufacturer.trim();
            } else {
                manufacturer = "";
            }
            SharedPrefs.putString("manufacturer", manufacturer);
        }
        if (TextUtils.isEmpty(SharedPrefs.getString("os_version", ""))) {
            SharedPrefs.putString("os_version", Build.VERSION.RELEASE);
        }
        if (TextUtils.isEmpty(SharedPrefs.getString("device_modle", ""))) {
            SharedPrefs.putString("device_modle", DeviceInfo.getDeviceModel());
        }

        ViewStyleable.applySettings();

        // When no distinct id is stored, it is restored from the local cache, with its distinctId
        // field decrypted, together with its type and first activation time. An empty cache or an
        // empty decrypted value creates a new id. Malformed cache JSON is swallowed, and no id is
        // created on that run.
        if (TextUtils.isEmpty(SharedPrefs.getString("distinct_id"))) {
            String cachedJson = LocalCacheStore.getInstance(self.context).read();
            if (TextUtils.isEmpty(cachedJson)) {
                DeviceInfo.createDistinctId();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(cachedJson);
                    String distinctId = CryptoUtils.decrypt(jsonObject.optString("distinctId"), HmacSigner.defaultTag());
                    if (TextUtils.isEmpty(distinctId)) {
                        DeviceInfo.createDistinctId();
                    } else {
                        int distinctIdType = jsonObject.optInt("distinctIdType");
                        String firstActivationTime = jsonObject.optString("firstActivationTime");
                        SharedPrefs.putString("distinct_id", distinctId);
                        SharedPrefs.putInt("distinct_id_type", distinctIdType);
                        SharedPrefs.putString("first_activation_time", firstActivationTime);
                    }
                } catch (JSONException e) {
                    final DebugLogger debugLogger = self.logger;
                    e.toString();
                    Objects.requireNonNull(debugLogger);
                }
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean isFirstDay = SharedPrefs.getBoolean("is_frist_day", true);
        String firstDayStartTime = SharedPrefs.getString("frist_day_start_time", "");
        String currentDate;
        // Both checks use the values read above. On the first launch the start time is still empty
        // here, so the install branch runs and the second branch is skipped. Example: a later
        // launch on the same date keeps is_frist_day true. A launch on any later date sets it to
        // false, after which neither branch runs.
        if (isFirstDay && TextUtils.isEmpty(firstDayStartTime)) {
            SharedPrefs.putBoolean("is_frist_day", true);
            currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            SharedPrefs.putString("frist_day_start_time", currentDate);
            SharedPrefs.putString("current_date", currentDate);
            SharedPrefs.putInt("log_count", 1);
            SharedPrefs.putString("UUID", UUID.randomUUID().toString());
            TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, "", null, null, null);
            EventDispatcher.Holder.instance.enqueue(event);
        }
        if (isFirstDay && DatabaseUtils.isNotEmpty(firstDayStartTime)) {
            String startTime = SharedPrefs.getString("frist_day_start_time", "");
            if (!simpleDateFormat.format(new Date(System.currentTimeMillis())).equals(startTime)) {
                SharedPrefs.putBoolean("is_frist_day", false);
            }
        }

        // Every init begins a session with a start event and resets the session start time.
        TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null, null);
        EventDispatcher.Holder.instance.enqueue(event);
        self.sessionStartTime = System.currentTimeMillis();

        // Schedules the two-second install report while the stored install_send flag is false,
        // which is also the value when the flag is absent.
        if (!SharedPrefs.getBoolean("install_send", false)) {
            new InstallReportTask(new Timer());
        }

        final ExecutorService startupExecutor = Executors.newSingleThreadExecutor();
        startupExecutor.submit(new StartupRunnable(DCM));
        startupExecutor.shutdown();

        new PollingTask(new Timer());
        final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
        reportExecutor.submit(new ReportTask(DCM));
        reportExecutor.shutdown();

        final ExecutorService cacheExecutor = Executors.newSingleThreadExecutor();
        cacheExecutor.submit(new AttributionCacheTask(DCM));
        cacheExecutor.shutdown();
    }

    /**
     * SdkCore 实例持有者
     */
    public static final class SEHolder {
        /**
         * The singleton holds a Context; init stores the application context in it.
         */
        @SuppressLint("StaticFieldLeak")
        public static final SdkCore SE;

        static {
            SE = new SdkCore();
        }
    }
}
