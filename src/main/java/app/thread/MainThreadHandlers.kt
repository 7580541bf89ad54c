/*
 * Creates Handlers for a looper, making them asynchronous when asked and choosing the creation
 * route by Android version. At init, it tries to wrap an async main-looper handler in a coroutine
 * dispatcher.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a dispatcher on the main looper; a failure leaves it null
        val mainDispatcher: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above, the static createAsync factory is looked up and invoked through
            // reflection with the looper.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, *arrayOf<Any>(looper)) as Handler
        } else {
            try {
                // Below API 28, the constructor taking a looper, a callback and an async flag is
                // used through reflection. If that constructor is absent, a plain Handler is
                // returned.
                val ctor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                ctor.newInstance(
                    *arrayOf<Any?>(
                        looper,
                        null,
                        java.lang.Boolean.TRUE
                    )
                )
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
