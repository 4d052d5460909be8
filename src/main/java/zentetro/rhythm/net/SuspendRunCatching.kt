/*
 * Turns a suspend block's outcome into a Result, so failures become values.
 */
package zentetro.rhythm.net

import kotlin.coroutines.cancellation.CancellationException

// runCatching for suspend blocks: a cancellation is rethrown, not caught as a failure.
suspend fun <R> suspendRunCatching(block: suspend () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Catching it here would keep the coroutine's cancellation from propagating.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
