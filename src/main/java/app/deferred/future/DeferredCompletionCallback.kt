/*
 * Passes a finished deferred's outcome into a completer's future: the deferred's completion cause
 * picks the branch. A CancellationException cancels the delegate future. Any other throwable is
 * stored as a BaseFuture.Failure. A null cause stores the deferred's completed value. Each branch
 * sets attemptedSetting first, and clears tag, future and cancellationFuture only when its own
 * transition succeeds.
 */
package app.deferred.future

import java.util.concurrent.CancellationException
import coroutines.DeferredValue
import futures.BaseFuture
import futures.FutureCompleter

// Completes the future with the outcome of the deferred once it finishes.
class DeferredCompletionCallback(val completer: FutureCompleter<Any?>, val deferred: DeferredValue<Any?>) : (Throwable?) -> Unit {
    override operator fun invoke(it: Throwable?) {
        var completed = false
        if (it != null) {
            if (it is CancellationException) {
                completer.attemptedSetting = true
                val future = completer.future
                // The future is null once a prior completion has cleared it. cancel(true)
                // returning false leaves the completer's references untouched.
                if (future != null && future.delegate.cancel(true)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            } else {
                completer.attemptedSetting = true
                val future = completer.future
                if (future != null) {
                    val delegate = future.delegate
                    // The compare-and-set from null lets only the first outcome win; a later
                    // failure is dropped and the completer keeps its references.
                    if (BaseFuture.ATOMIC_HELPER.casValue(delegate, null, BaseFuture.Failure(it))) {
                        BaseFuture.complete(delegate)
                        completed = true
                    }
                }
                if (completed) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
        } else {
            val result = deferred.completedValue()
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null) {
                val delegate = future.delegate
                // A null result is swapped for BaseFuture.NULL, because null in the delegate is
                // the unset state the compare-and-set expects and would not complete anything.
                val value = result ?: BaseFuture.NULL
                if (BaseFuture.ATOMIC_HELPER.casValue(delegate, null, value)) {
                    BaseFuture.complete(delegate)
                    completed = true
                }
            }
            if (completed) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        }
    }
}
