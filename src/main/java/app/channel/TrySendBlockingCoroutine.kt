package app.channel

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * try [send] to this channel; a failure is reported as a closed result.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    // Any exception thrown by send becomes a closed result carrying that exception as its cause.
    val result = kotlin.runCatching { send(element) }
    return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
}
