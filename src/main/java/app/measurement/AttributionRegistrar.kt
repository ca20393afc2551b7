/*
 * Builds attribution URLs and, where AdServices measurement exists, registers them through
 * MeasurementFutures. registerAttribution returns the URL unchanged unless it holds the configured
 * marker and consentManager does not restrict measurement. Otherwise it appends a random nonce,
 * and with no input event it appends the no-event parameter and returns at once. With an event,
 * the API status of a version-5 MeasurementManager feeds RegisterAttributionFunction on the
 * background executor, with AttributionFallbackFunction catching failures.
 */
package app.measurement

import adservices.AdServicesVersion
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.InputEvent
import concurrent.AsyncResult
import config.FlagRegistry
import consent.ConsentManager
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import measurementapi.MeasurementManager
import measurementfutures.MeasurementFutures

class AttributionRegistrar(
    val context: Context,
    val consentManager: ConsentManager,
    val measurementHolder: MeasurementHolder,
    val eventProvider: EventProvider,
    val lightweightExecutor: FutureExecutor,
    backgroundExecutor: FutureExecutor,
    val scheduledExecutor: ScheduledExecutorService,
) {
    var registrationState: AttributionState? = null

    /**
     * Stored as a plain Executor, the type the transform call below receives.
     */
    val backgroundExecutor: Executor = backgroundExecutor

    /**
     * Any Throwable from the whole registration chain goes to UrlFallbackFunction, built with the
     * original url, on the lightweight executor.
     */
    fun registerWithFallback(url: String, random: Random): AsyncResult = FutureUtils.catching(
        registerAttribution(url, eventProvider.inputEvent, random),
        Throwable::class.java,
        UrlFallbackFunction(url, 0),
        lightweightExecutor,
    )

    fun registerAttribution(url: String, inputEvent: InputEvent?, random: Random): AsyncResult {
        val builder = Uri.parse(url).buildUpon()

        // The marker flag value is cast to CharSequence; a URL without it comes back as an
        // immediate result with no nonce.
        if (!url.contains(FlagRegistry.INSTANCE.store.get(Flags.ATTRIBUTION_URL_MARKER) as CharSequence) ||
            consentManager.isMeasurementRestricted()
        ) {
            return FutureUtils.immediate(url)
        }

        // The nonce is drawn from [0, Int.MAX_VALUE), so 123456 is appended as "123456"; the Long
        // conversion doesn't change the value.
        builder.appendQueryParameter(
            FlagRegistry.INSTANCE.store.get(Flags.ATTRIBUTION_NONCE_PARAM) as String,
            random.nextInt(Int.MAX_VALUE).toLong().toString()
        )

        // A null input event ends here, with the nonce and the no-event parameter both appended.
        if (inputEvent == null) {
            builder.appendQueryParameter(FlagRegistry.INSTANCE.store.get(Flags.ATTRIBUTION_NO_EVENT_PARAM) as String, "11")
            return FutureUtils.immediate(builder.toString())
        }

        val measurementContext = measurementHolder.context
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            AdServicesVersion.INSTANCE.version()
        }
        // AdServices扩展版本不低于5时才创建测量管理器
        val adServicesVersion = if (sdkInt >= 30) AdServicesVersion.INSTANCE.version() else 0
        val measurementManager = if (adServicesVersion >= 5) MeasurementManager.Version5(measurementContext) else null
        val measurementFutures = if (measurementManager != null) MeasurementFutures.Impl(measurementManager) else null
        // Overwrites the holder's measurementFutures on every call, with null when the version is
        // below 5.
        measurementHolder.measurementFutures = measurementFutures

        // With no manager, the future fails with IllegalStateException, and the catching below
        // turns that into the fallback path rather than a thrown exception.
        val registrationFuture: AsyncResult = if (measurementFutures == null) {
            FailedFuture(IllegalStateException("MeasurementManagerFutures is null"))
        } else {
            measurementFutures.apiStatusAsync()
        }

        // catching covers failures of both the status future and RegisterAttributionFunction,
        // passing them to AttributionFallbackFunction on the lightweight executor.
        return FutureUtils.catching(
            FutureUtils.transform(
                ChainedFuture.from(registrationFuture),
                RegisterAttributionFunction(this, builder, url, inputEvent),
                backgroundExecutor,
            ),
            Throwable::class.java,
            AttributionFallbackFunction(this, builder, 0),
            lightweightExecutor,
        )
    }
}
