/*
 * Checks two threading helpers on the Robolectric main looper. MainThreadHandlers.createHandler
 * takes an async flag that decides whether messages sent through the handler are marked
 * asynchronous. The trySendBlocking extension on coroutine channels is tested for a normal send, a
 * send after close, and cancellation of a sender blocked on a full channel.
 */
package app.thread

import android.os.Looper
import android.os.Message
import app.channel.trySendBlocking
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandlersChannelsTest {
    @Test
    fun asyncHandlerOnMainLooperSendsAsyncMessages() {
        val async = MainThreadHandlers.createHandler(Looper.getMainLooper(), true)
        assertEquals(Looper.getMainLooper(), async.looper)
        val message = Message.obtain()
        // The handler's async setting shows up as the message's isAsynchronous flag once it is
        // sent.
        async.sendMessageDelayed(message, 1000)
        assertTrue(message.isAsynchronous)
        val plain = Message.obtain()
        MainThreadHandlers.createHandler(Looper.getMainLooper(), false).sendMessageDelayed(plain, 1000)
        assertFalse(plain.isAsynchronous)
    }

    @Test
    fun trySendBlockingGivesSuccessThenClosed() = runBlocking {
        val channel = Channel<String>(1)
        // With capacity 1, the first send fits in the buffer without blocking.
        assertTrue(channel.trySendBlocking("a").isSuccess)
        channel.close()
        val result = channel.trySendBlocking("b")
        // Even a close without a cause gives a closed result that carries a non-null exception.
        assertTrue(result.isClosed)
        assertTrue(result.exceptionOrNull() != null)
    }

    @Test
    fun cancellingASenderWaitingOnAFullChannelCancelsIt() = runBlocking {
        val channel = Channel<String>(1)
        // The buffer now holds "a", so the launched sender's "b" has to wait for space.
        channel.trySendBlocking("a")
        var carriedOn = false
        val sender = launch {
            channel.trySendBlocking("b")
            carriedOn = true
        }
        // yield lets the sender start and block before it is cancelled.
        yield()
        sender.cancelAndJoin()
        // carriedOn staying false shows that cancelling the coroutine ended the blocked send,
        // rather than letting it return and continue.
        assertFalse(carriedOn)
    }
}
