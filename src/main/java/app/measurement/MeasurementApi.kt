/*
 * Wraps the platform attribution measurement service behind suspend functions. The abstract class
 * declares registering a source, registering a trigger and reading the API status.
 * PlatformMeasurementApi implements these by handing each call an outcome receiver built from the
 * coroutine's continuation. The caller therefore suspends until the service reports a result or an
 * error, and an error is rethrown in the caller.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    )

    abstract suspend fun registerTrigger(
        uri: Uri,
    )

    abstract suspend fun getApiStatus(): Int

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementApi(context: Context) : MeasurementApi() {

        /**
         * getSystemService returns a platform type here, so a null result from an unavailable
         * service makes construction throw NullPointerException at this non-null property. The
         * NewApi suppression means no API-level check is made in this class.
         */
        private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // Runnable::run makes the service invoke the receiver directly on whatever thread
            // delivers the outcome, and the continuation resumes from there. Cancelling the
            // coroutine does not withdraw a registration already handed to the service.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                    attributionSource,
                    inputEvent,
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(uri, Runnable::run, continuation.asOutcomeReceiver())
            }
        }


        override suspend fun getApiStatus(): Int {
            // Suspends until the service reports the measurement API status code, then returns
            // that code unchanged.
            return suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(
                    Runnable::run,
                    continuation.asOutcomeReceiver()
                )
            }
        }

        suspend fun deleteRegistrations(request: MeasurementDeletionRequest) {
            suspendCancellableCoroutine<Any> {
                buildDeletionRequest()
            }
        }

        suspend fun registerWebSourceRequest(request: WebSourceRegistrationRequest) {
            suspendCancellableCoroutine<Any> {
                buildWebSourceRequest()
            }
        }

        suspend fun registerWebTriggerRequest(request: WebTriggerRegistrationRequest) {
            suspendCancellableCoroutine<Any> {
                buildWebTriggerRequest()
            }
        }

        // Fails before a platform deletion request can be built.
        private fun buildDeletionRequest(): Nothing {
            DeletionRequest.Builder()
            throw NullPointerException()
        }

        // Fails before a platform web source request can be built.
        private fun buildWebSourceRequest(): Nothing = throw NullPointerException()

        // Fails before a platform web trigger request can be built.
        private fun buildWebTriggerRequest(): Nothing = throw NullPointerException()
    }
}
