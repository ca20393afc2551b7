/*
 * Wraps the suspending getTopics call of a Topics manager in a Guava ListenableFuture, so callers
 * that use futures instead of coroutines can request ad topics. TopicsApiImpl holds the manager,
 * and each request is passed through to it unchanged.
 */
package app.ads.topics

import androidx.privacysandbox.ads.adservices.topics.TopicsManager as AdsApiBase
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResult
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import app.future.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Topics API的抽象类
 */
abstract class TopicsApi {

    class TopicsApiImpl(val topicsManager: AdsApiBase) : TopicsApi() {

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
        fun getTopics(request: TopicsRequest): ListenableFuture<TopicsResult> {
            // Each call creates a new scope on the main dispatcher and starts the request with
            // async. The resulting Deferred is handed to asListenableFuture, and callers wait on
            // that future.
            return CoroutineScope(Dispatchers.Main).async {
                topicsManager.getTopics(request)
            }.asListenableFuture() as ListenableFuture<TopicsResult>
        }
    }
}
