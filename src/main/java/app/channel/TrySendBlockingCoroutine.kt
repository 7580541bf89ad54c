package app.channel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * try [send] to this channel; a failure is reported as a closed result.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    // Any other exception thrown by send becomes a closed result carrying that exception as its cause.
    val result = kotlin.runCatching { send(element) }
    // Cancellation of the calling coroutine is rethrown, not reported as a closed channel.
    if (result.exceptionOrNull() is CancellationException) currentCoroutineContext().ensureActive()
    return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
}
