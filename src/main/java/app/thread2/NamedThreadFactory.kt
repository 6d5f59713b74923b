/*
 * Creates threads named after a pool with a running counter, each at normal priority, with the
 * daemon flag given at construction, in one thread group fixed when the factory is built.
 */
package app.thread2

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory @JvmOverloads constructor(
    poolName: String,
    private val daemon: Boolean = false
) : ThreadFactory {

    /**
     * getAndIncrement gives each concurrent call a distinct number, so pool "io" yields
     * io-thread-1, io-thread-2 and so on.
     */
    private val threadCounter = AtomicInteger(1)
    private val threadGroup: ThreadGroup?
    private val namePrefix: String = "$poolName-thread-"

    init {
        val securityManager = System.getSecurityManager()
        // The group is taken from the security manager if one is installed, else from the thread
        // that constructs the factory.
        threadGroup = if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
    }

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(
            threadGroup,
            runnable,
            namePrefix + threadCounter.getAndIncrement(),
            0
        )
        thread.isDaemon = daemon
        // A new thread inherits the creator's priority, so it is reset to normal here.
        if (thread.priority != Thread.NORM_PRIORITY) {
            thread.priority = Thread.NORM_PRIORITY
        }
        return thread
    }
}
