/*
 * Variant for extension version 5 that also forwards the observation flag to the platform request.
 * Everything else is inherited from the base class.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RequiresExtension
import androidx.annotation.RestrictTo

@SuppressLint("NewApi", "ClassVerificationFailure")
@RequiresExtension(extension = 1000000, version = 5)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class TopicsManagerV5(context: Context)
    : TopicsManagerBase(context.getSystemService(TopicsManager::class.java)) {

    /**
     * Same as the base builder plus setShouldRecordObservation, which passes TopicsRequest's flag
     * through unchanged; that flag defaults to false.
     */
    override fun buildRequest(request: TopicsRequest) = GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .setShouldRecordObservation(request.shouldRecordObservation).build()

}
