/*
 * Receives the Play install-referrer connection result, stores the referrer details in SharedPrefs
 * on success, and sends failures to DataCollationManager.reportReferrerFailure. The client and
 * start time come from the constructor, and startTime is the base for every reported duration.
 */
package app.attribution;

import android.os.RemoteException;

import app.cast.ActivityUtil;
import app.storage.SharedPrefs;
import util.DatabaseUtils;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerStateListener implements com.android.installreferrer.api.InstallReferrerStateListener {
    public final DataCollationManager manager;
    public final InstallReferrerClient referrerClient;
    public final long startTime;

    /**
     * 构造函数
     *
     * @param manager        管理器实例，用于记录失败
     * @param referrerClient 安装推荐人客户端实例，用于获取安装推荐信息
     * @param startTime      连接开始时间戳，用于计算连接耗时
     */
    public InstallReferrerStateListener(DataCollationManager manager,
                                        InstallReferrerClient referrerClient,
                                        long startTime) {
        this.manager = manager;
        this.referrerClient = referrerClient;
        this.startTime = startTime;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only codes 1 and 2 are recorded as failures; any other non-zero code returns without a
        // report. On every non-zero code endConnection is not called, because the try block is
        // never entered.
        if (responseCode != 0) {
            switch (responseCode) {
                case 1:
                case 2:
                    DataCollationManager.reportReferrerFailure(manager, startTime);
                    return;
            }
            return;
        }
        try {
            // getInstallReferrer can throw RemoteException, which is recorded as a failure in the
            // same way as a null result.
            ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();

            long currentTime = System.currentTimeMillis();
            long duration = currentTime - startTime;
            // Code 20015 marks success and 20016 a null result; a null result then gets a second
            // 20016 report from reportReferrerFailure. For example, startTime 5000 and a current
            // time of 5400 send "duration:400".
            ActivityUtil.report(
                    DatabaseUtils.isNull(referrerDetails) ? 20016 : 20015,
                    "duration:" + duration,
                    null,
                    "SolarEngineSDK.DataCollationManager",
                    "onInstallReferrerSetupFinished()",
                    0);

            if (DatabaseUtils.isNull(referrerDetails)) {
                DataCollationManager.reportReferrerFailure(manager, startTime);
            } else {
                // Missing details store the defaults: null strings, 0 timestamps and false for the
                // instant flag.
                SharedPrefs.putBoolean("is_save_installreferrer", true);
                // Times are stored in seconds, as the library returns them.
                SharedPrefs.putString("install_referrer",
                        referrerDetails.getInstallReferrer());
                SharedPrefs.putLong("referrer_click_timestamp_seconds",
                        referrerDetails.getReferrerClickTimestampSeconds());
                SharedPrefs.putLong("install_begin_timestamp_seconds",
                        referrerDetails.getInstallBeginTimestampSeconds());
                SharedPrefs.putLong("referrer_click_timestamp_server_seconds",
                        referrerDetails.getReferrerClickTimestampServerSeconds());
                SharedPrefs.putLong("install_begin_timestamp_server_seconds",
                        referrerDetails.getInstallBeginTimestampServerSeconds());
                SharedPrefs.putString("install_version",
                        referrerDetails.getInstallVersion());
                SharedPrefs.putBoolean("google_play_instant",
                        referrerDetails.getGooglePlayInstantParam());
            }
        } catch (RemoteException e) {
            DataCollationManager.reportReferrerFailure(manager, startTime);
        } finally {
            // Runs on success, on a null result and on RemoteException alike, closing the
            // connection once the details have been read.
            referrerClient.endConnection();
        }
    }

    /**
     * A lost service connection is ignored and no reconnect is attempted.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
