package app.attribution;

import android.content.Context;

import profile.UserProfile;
import app.cast.ActivityUtil;
import app.storage.SharedPrefs;
import util.DatabaseUtils;
import com.android.installreferrer.api.InstallReferrerClient;

/**
 * InstallReferrerConnector —— Google Play InstallReferrer 连接器。
 * <p>
 * 通过 {@link InstallReferrerClient} 连接 Google Play InstallReferrer 服务,
 * 获取安装来源信息(referrer、时间戳、instant apps 标识等)。
 *
 * <h3>工作流程</h3>
 * <ol>
 *   <li>尝试从持久化存储恢复状态</li>
 *   <li>初始化 {@link InstallReferrerClient}</li>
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
        UserProfile info =
                SdkCore.SEHolder.SE.getUserProfile();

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

        // 3. 初始化 InstallReferrerClient
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();

        // 4. 创建状态监听器并连接
        InstallReferrerStateListener listener =
                new InstallReferrerStateListener(manager, client, startTs);
        // Without a Play Store that can serve the referrer, the client reports
        // SERVICE_UNAVAILABLE (2) at once, which the listener records as a failure.
        client.startConnection(listener);
    }
}
