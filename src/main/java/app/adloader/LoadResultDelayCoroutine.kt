/*
 * Polls LoadBuild's in-flight set and ServerManager's kept results every 100 ms; a load ending
 * after 250 ms is noticed at the third step, about 300 ms in.
 */
package app.adloader

import kotlinx.coroutines.delay

/**
 * Waits in steps of 100 ms while a load for state is in flight and no result is kept for it, then
 * calls callback. The first step is always waited, so the caller has suspended before it is called
 * back.
 */
suspend fun LoadResultDelayCoroutine(state: PageState, callback: () -> Unit) {
    do {
        delay(100)
    } while (LoadBuild.isLoading(state) && ServerManager.findConnectionByState(state) == null)
    callback()
}
