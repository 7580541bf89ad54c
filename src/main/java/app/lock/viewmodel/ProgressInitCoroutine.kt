/*
 * Starts a load for the open page and waits up to timeoutMillis for its result callback, then ends
 * the progress animator whether the load finished or timed out.
 */
package app.lock.viewmodel

import android.animation.ValueAnimator
import app.adloader.LoadBuild
import app.adloader.LoadResultDelayCoroutine
import app.adloader.PageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

suspend fun TimeoutViewModel.initProgress(animator: ValueAnimator) {
    withTimeoutOrNull(timeoutMillis) { progressState() }

    animator.end()
}

private suspend fun progressState() =
    suspendCancellableCoroutine<Unit> { cont ->
        val pageState = PageState.OPEN
        LoadBuild.startLoad(pageState)

        // Resumption comes from a GlobalScope coroutine, not from the caller's scope.
        GlobalScope.launch(Dispatchers.Default) {
            LoadResultDelayCoroutine(pageState) {
                cont.resume(value = Unit)
            }
        }
    }
