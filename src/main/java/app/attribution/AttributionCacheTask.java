/*
 * Decides at startup whether an attribution request is needed. A non-empty attribution_cache
 * preference is parsed and no request is made. Otherwise DataCollationManager.fetchAttribution
 * runs either at once or after a 3 s wait.
 */
package app.attribution;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.storage.SharedPrefs;
import app.utils.AnalyticsTracker;
import util.DatabaseUtils;
import attribution.SdkListener;
import track.db.EventDbManager;

/**
 * AttributionCacheTask —— 归因缓存处理任务。
 * <p>
 * 启动时检查缓存归因数据:
 * <ol>
 *   <li>如果缓存中存在归因 → 解析并交给归因回调</li>
 *   <li>如果安装事件尚未发送 → 等待 3s 后若数据库无安装事件且仍未发送 → 触发 fetchAttribution</li>
 *   <li>否则直接触发 fetchAttribution</li>
 * </ol>
 */
public class AttributionCacheTask implements Runnable {

    public final DataCollationManager manager;

    public AttributionCacheTask(DataCollationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        String cached = SharedPrefs.getString("attribution_cache", "");

        if (DatabaseUtils.isNotEmpty(cached)) {
            // 已有缓存归因 → 解析并交给回调
            SdkListener navigator =
                    SdkCore.SEHolder.SE.config.listener;

            try {
                // A malformed cached string throws JSONException, which is only logged; this
                // branch never triggers a fetch.
                JSONObject json = new JSONObject(cached);
                if (navigator != null) {
                    Objects.requireNonNull((SdkListener) navigator);
                }
                AnalyticsTracker tracker = AnalyticsTracker.instance;
                Objects.toString(json);
            } catch (JSONException e) {
                SdkCore.SEHolder.SE.logger.logError(e);
            }
        } else {
            // 无缓存 → 检查安装事件状态
            if (!SharedPrefs.getBoolean("install_send", false)) {
                try {
                    // 等待 3s
                    Thread.sleep(3000L);

                    // Both the database and the install_send flag are read again after the wait,
                    // because an install event may have been stored or sent in those 3 seconds. A
                    // fetch happens only if neither is found.
                    boolean hasInstall =
                            EventDbManager.InstanceHolder.instance.hasAppInstallEvent();
                    boolean installSent =
                            SharedPrefs.getBoolean("install_send", false);

                    if (!hasInstall && !installSent) {
                        manager.fetchAttribution();
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait is logged and no fetch is made.
                    SdkCore.SEHolder.SE.logger.logError(e);
                }
            } else {
                manager.fetchAttribution();
            }
        }
    }
}
