/*
 * Wraps Android's callback-based attribution MeasurementManager in suspend functions. The abstract
 * class declares the operations, and ManagerImpl gets the system MeasurementManager once at
 * construction. For each call, ManagerImpl suspends with suspendCancellableCoroutine while the
 * platform reports back through an OutcomeReceiver made by asOutcomeReceiver. The web-source,
 * web-trigger and deletion paths take androidx request objects and pass them to the create helpers
 * instead of to the platform manager.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresExtension
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest as MeasurementDeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as MeasurementWebSourceRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as MeasurementWebTriggerRequest
import java.util.Objects
import kotlinx.coroutines.suspendCancellableCoroutine

/** Provides access to Attribution APIs. */
abstract class AttributionManager {
	/**
	 * Inserts sources for attribution.
	 *
	 * @param uri The source registration Uri.
	 * @param inputEvent input event.
	 */
	@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
	abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent)

	/**
	 * Inserts triggers for attribution.
	 *
	 * @param uri The registration Uri for trigger API.
	 */
	@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
	abstract suspend fun registerTrigger(
		uri: Uri
	)

	/**
	 * @param request A source request.
	 */
	@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
	abstract suspend fun registerWebSource(
		request: MeasurementWebSourceRequest,
	)

	/**
	 * @param request A trigger request.
	 */
	@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
	abstract suspend fun registerWebTrigger(
		request: MeasurementWebTriggerRequest,
	)

	/**
	 * @param request request for deleting data.
	 */
	abstract suspend fun deleteRegistrations(
		request: MeasurementDeletionRequest,
	)

	/**
	 * Resolves to the Int status that the platform reports, with no mapping applied here.
	 */
	@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
	abstract suspend fun getMeasurementApiStatus(): Int

	/**
	 * Implementation backed by the platform; every overridden call depends on the manager field
	 * assigned in init.
	 */
	@SuppressLint("NewApi", "ClassVerificationFailure")
	@RequiresExtension(extension = 1000000, version = 5)
	class ManagerImpl(context: Context) : AttributionManager(

	) {
		/**
		 * Assigned once in init; the !! makes construction throw NullPointerException when
		 * getSystemService returns no MeasurementManager.
		 */
		val manager: MeasurementManager

		@DoNotInline
		@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
		override suspend fun registerSource(
			uri: Uri,
			inputEvent: InputEvent,
		) {
			// Suspends until the platform calls the receiver: a result resumes the coroutine
			// normally, and an error resumes it by throwing that exception. Passing Runnable::run
			// as the executor runs the callback directly on whichever thread delivers it.
			suspendCancellableCoroutine<Any> { continuation ->
				manager.registerSource(
					uri,
					inputEvent,
					Runnable::run,
					continuation.asOutcomeReceiver()
				)
			}
		}

		@DoNotInline
		@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
		override suspend fun registerTrigger(
			uri: Uri
		) {
			// Uses the same bridge as registerSource but with no input event, so a failure
			// reported by the platform is thrown from this suspend call.
			suspendCancellableCoroutine<Any> { continuation ->
				manager.registerTrigger(
					uri,
					Runnable::run,
					continuation.asOutcomeReceiver()
				)
			}
		}

		@DoNotInline
		@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
		override suspend fun registerWebSource(
			request: MeasurementWebSourceRequest,
		) {
			// Building the request always fails, so nothing is registered
			suspendCancellableCoroutine<Any> {
				createWebSourceRequest(request)
			}
		}

		@DoNotInline
		@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
		override suspend fun registerWebTrigger(
			request: MeasurementWebTriggerRequest,
		) {
			// Building the request always fails, so nothing is registered
			suspendCancellableCoroutine<Any> {
				createWebTriggerRequest(request)
			}
		}

		@DoNotInline
		override suspend fun deleteRegistrations(
			request: MeasurementDeletionRequest,
		) {
			// Building the request always fails, so nothing is deleted
			suspendCancellableCoroutine<Any> {
				createDeletionRequest(request)
			}
		}

		@DoNotInline
		@RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
		override suspend fun getMeasurementApiStatus(): Int {
			// The Int handed to the receiver becomes the return value; a platform error is thrown
			// instead of returning.
			return suspendCancellableCoroutine { continuation ->
				manager.getMeasurementApiStatus(
					Runnable::run,
					continuation.asOutcomeReceiver()
				)
			}
		}

		// Always throws a NullPointerException
		fun createWebSourceRequest(
			request: MeasurementWebSourceRequest?,
		): WebSourceRegistrationRequest {
			Objects.requireNonNull(request)
			throw NullPointerException()
		}

		// Always throws a NullPointerException
		fun createWebTriggerRequest(
			request: MeasurementWebTriggerRequest?,
		): WebTriggerRegistrationRequest {
			Objects.requireNonNull(request)
			throw NullPointerException()
		}

		// Always throws a NullPointerException
		fun createDeletionRequest(
			request: MeasurementDeletionRequest?,
		): DeletionRequest {
			DeletionRequest.Builder()
			throw NullPointerException()
		}

		/**
		 * Runs during construction, so manager is set before any override can be called.
		 */
		init {
			manager = context.getSystemService(MeasurementManager::class.java)!!
		}
	}

}
