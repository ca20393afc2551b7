/*
 * Binds the shared topics logic to the system TopicsManager from the context and keeps the base
 * builder, which sends only the SDK name.
 */
package ads.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RequiresExtension
import androidx.annotation.RestrictTo

@SuppressLint("NewApi", "ClassVerificationFailure")
@RequiresExtension(extension = 1000000, version = 4)
@RestrictTo(RestrictTo.Scope.LIBRARY)
class TopicsManagerV4(context: Context)
    : TopicsManagerBase(context.getSystemService(TopicsManager::class.java))
