/*
 * Picks a topics manager from the AdServices extension version and asks it for topics. On API 30
 * and up the version is read: 5 or more gives TopicsManagerV5, exactly 4 gives V4, and anything
 * else, including version 0 below API 30, returns a failed AsyncResult with IllegalStateException.
 */
package app.measurement

import adservices.AdServicesVersion
import ads.topics.TopicsManager
import ads.topics.TopicsManagerV4
import ads.topics.TopicsManagerV5
import ads.topics.TopicsRequest
import android.content.Context
import android.os.Build
import app.ads.topics.TopicsApi
import concurrent.AsyncResult

class AdsMeasurementClient(val context: Context) {
    // 按AdServices扩展版本选择话题管理器并请求话题
    fun registerMeasurement(adsSdk: Boolean): AsyncResult {
        val topicsRequest = TopicsRequest("com.google.android.gms.ads", adsSdk)

        val sdkInt = Build.VERSION.SDK_INT
        val adServicesVersion = if (sdkInt >= 30) AdServicesVersion.INSTANCE.version() else 0
        val topicsManager: TopicsManager? = if (adServicesVersion >= 5) {
            TopicsManagerV5(context)
        } else if ((if (sdkInt >= 30) AdServicesVersion.INSTANCE.version() else 0) == 4) {
            TopicsManagerV4(context)
        } else {
            null
        }

        val topicsApi = if (topicsManager != null) TopicsApi.TopicsApiImpl(topicsManager) else null
        if (topicsApi != null) {
            return topicsApi.getTopics(topicsRequest)
        }
        return FailedFuture(IllegalStateException())
    }
}
