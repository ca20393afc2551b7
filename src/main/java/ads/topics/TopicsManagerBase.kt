/*
 * Adapts the platform TopicsManager to a suspending call. getTopics builds a platform
 * GetTopicsRequest from a TopicsRequest, waits for the platform callback, then maps the response
 * into a TopicsResult of TopicItem values. Subclasses change only how the request is built.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresExtension
import androidx.annotation.RequiresPermission
import androidx.annotation.RestrictTo
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi")
@RequiresExtension(extension = 1000000, version = 4)
@RestrictTo(RestrictTo.Scope.LIBRARY)
open class TopicsManagerBase(private val mTopicsManager: TopicsManager) : AdsApiBase() {

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    override suspend fun getTopics(request: TopicsRequest) =
        toTopicsResult(callTopicsApi(buildRequest(request)))

    /**
     * Sets only the SDK name, so shouldRecordObservation from TopicsRequest is not sent here;
     * subclasses override this to forward more fields.
     */
    internal open fun buildRequest(request: TopicsRequest) = GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName).build()

    /**
     * Keeps the response order and copies each topic's taxonomy version, model version and id.
     */
    fun toTopicsResult(response: GetTopicsResponse) =
        TopicsResult(response.topics.map {
            TopicItem(it.taxonomyVersion, it.modelVersion, it.topicId)
        })

    /**
     * Runnable::run runs the callback on whatever thread the platform delivers it on. A result
     * resumes the coroutine with the response, and an error resumes it with the exception.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    suspend fun callTopicsApi(request: GetTopicsRequest): GetTopicsResponse =
        suspendCancellableCoroutine { cont ->
            mTopicsManager.getTopics(request, Runnable::run, cont.asOutcomeReceiver())
        }
}
