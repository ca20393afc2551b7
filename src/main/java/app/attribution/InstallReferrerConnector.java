package app.attribution;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import app.account.AttributionInfo;
import app.cast.ActivityUtil;
import app.install.ReferrerClient;
import app.storage.SharedPrefs;
import app.utils.DatabaseUtils;

import java.util.List;

/**
 * InstallReferrerConnector —— Google Play InstallReferrer 连接器。
 * <p>
 * 通过 {@link ReferrerClient} 连接 Google Play InstallReferrer 服务,
 * 获取安装来源信息(referrer、时间戳、instant apps 标识等)。
 *
 * <h3>工作流程</h3>
 * <ol>
 *   <li>尝试从持久化存储恢复状态</li>
 *   <li>初始化 {@link ReferrerClient}</li>
 *   <li>设置 {@link InstallReferrerStateListener} 监听连接结果</li>
 * </ol>
 */
public class InstallReferrerConnector implements Runnable {

    public final DataCollationManager manager;
    public final Context context;

    public InstallReferrerConnector(DataCollationManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        DataCollationManager manager = this.manager;
        Context ctx = this.context;

        // 调用静态方法处理
        connect(manager, ctx);
    }

    /**
     * 内部方法 —— 连接 InstallReferrer 服务。
     */
    private static void connect(DataCollationManager manager, Context context) {
        // A null context returns before anything is reported, so neither a start nor a failure is
        // recorded.
        if (DatabaseUtils.isNull(context)) return;

        long startTs = System.currentTimeMillis();
        AttributionInfo info =
                SdkCore.Holder.instance.getUserProfile();

        // 1. 从持久化存储恢复状态
        boolean referrerSaved =
                SharedPrefs.getBoolean("is_save_installreferrer", false);
        // Only a stored true is copied; false leaves the profile's current value unchanged.
        if (referrerSaved) {
            info.referrerSaved = referrerSaved;
        }

        // 2. 上报开始事件
        ActivityUtil.report(
                20014,
                "startTime:" + startTs,
                null,
                "SolarEngineSDK.DataCollationManager",
                "connectInstallReferrerClient()",
                0);

        // 3. 初始化 ReferrerClient
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        ReferrerClient client = new ReferrerClient(context);

        // 4. 创建状态监听器并连接
        InstallReferrerStateListener listener =
                new InstallReferrerStateListener(manager, client, startTs);
        // Every path below except a successful bind reports its result to the listener
        // synchronously.
        connectToService(client, listener);
    }

    /**
     * 连接到 Google Play InstallReferrer 服务。
     */
    private static void connectToService(ReferrerClient client,
                                          InstallReferrerStateListener listener) {
        // An already-ready client reports success at once without binding again.
        if (client.isReady()) {
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
            listener.handleSetupResult(0);
            return;
        }

        int responseCode = client.responseCode;
        // States 1 and 3 both report code 3, which the listener ignores, so no failure is recorded
        // for them.
        if (responseCode == 1) {
            Log.isLoggable("InstallReferrerClient", Log.WARN);
            listener.handleSetupResult(3);
            return;
        }
        if (responseCode == 3) {
            Log.isLoggable("InstallReferrerClient", Log.WARN);
            listener.handleSetupResult(3);
            return;
        }

        // 5. 尝试绑定服务
        Log.isLoggable("InstallReferrerClient", Log.VERBOSE);

        // The explicit component makes the intent resolve only to that service in the Play Store
        // package.
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setComponent(new ComponentName(
                "com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));

        // 验证服务存在性
        List<ResolveInfo> services = client.context.getPackageManager()
                .queryIntentServices(intent, 0);
        // The first match must belong to com.android.vending, have a name and pass the version
        // check; otherwise code 2 is reported.
        if (services != null && !services.isEmpty()) {
            ServiceInfo si = services.get(0).serviceInfo;
            if (si != null) {
                String pkg = si.packageName;
                String name = si.name;
                if ("com.android.vending".equals(pkg)
                        && name != null
                        && isPlayStoreVersionOk(client)) {

                    Intent bindIntent = new Intent(intent);
                    // The connection is stored on the client before binding, so the client already
                    // holds it when the service connects.
                    ReferrerClient.ServiceBinder binder = client.new ServiceBinder(listener);
                    client.connection = binder;

                    boolean bound;
                    try {
                        // Flag 1 is Context.BIND_AUTO_CREATE. A SecurityException reports code 4,
                        // which the listener does not record as a failure.
                        bound = client.context.bindService(bindIntent, binder, 1);
                    } catch (SecurityException e) {
                        Log.isLoggable("InstallReferrerClient", Log.WARN);
                        client.responseCode = 0;
                        listener.handleSetupResult(4);
                        return;
                    }

                    // On success the result arrives later through the binder, not here.
                    if (bound) {
                        Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                        return;
                    }
                    Log.isLoggable("InstallReferrerClient", Log.WARN);
                    client.responseCode = 0;
                    // A refused bind reports 1, which the listener records as a failure.
                    listener.handleSetupResult(1);
                    return;
                }
                Log.isLoggable("InstallReferrerClient", Log.WARN);
                client.responseCode = 0;
                listener.handleSetupResult(2);
                return;
            }
        }

        // 6. 服务不可用
        client.responseCode = 0;
        // With no resolvable service the result is code 2, which the listener records as a
        // failure.
        Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
        listener.handleSetupResult(2);
    }

    /**
     * False when the Play Store package is absent or its versionCode is below the required
     * minimum. Flag 128 is PackageManager.GET_META_DATA.
     */
    private static boolean isPlayStoreVersionOk(ReferrerClient client) {
        try {
            PackageInfo pi = client.context.getPackageManager()
                    .getPackageInfo("com.android.vending", 128);
            return pi.versionCode >= 80837300;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
