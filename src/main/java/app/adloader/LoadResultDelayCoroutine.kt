package app.adloader

import kotlinx.coroutines.delay

/**
 * Waits while a load for state is in flight and no result is kept for it, then calls callback.
 */
suspend fun LoadResultDelayCoroutine(state: PageState, callback: () -> Unit) {
    while (LoadBuild.isLoading(state) && ServerManager.findConnectionByState(state) == null) {
        delay(100)
    }
    callback()
}
