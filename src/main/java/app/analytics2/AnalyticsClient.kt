/*
 * Holds the state for one analytics instance: settings read from the wrapped instance's
 * configuration, start and close flags, a pending-event counter, two unbounded channels and a
 * pipeline. The init block runs after every property initializer above it, so the pipeline
 * receives a fully set-up client. It also registers a JVM shutdown hook for this client.
 */
package app.analytics2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

class AnalyticsClient(val amplitude: s7.d_2) {

    var sessionTimeout: Long = 0
    var flushQueueSize: Int = 0
    var isOptedOut: Boolean = false

    val config: s7.h_2
        get() = amplitude.c()
    val eventStore: f7.c_2 = f7.c_2(amplitude.a)
    val instanceId = AtomicInteger(1)

    var isStarted = false
    var isClosed = false

    val pendingCount = AtomicInteger(0)

    /**
     * Both channels are unlimited, so sending never suspends for capacity.
     */
    val eventChannel: Channel<Any?> = Channel(
            Channel.UNLIMITED,
    )
    val writeChannel: Channel<Any> = Channel(
            Channel.UNLIMITED,
    )

    val pipeline: x7.o_2

    init {
        val configAmpli: s7.e_2 = amplitude.a
        // The cast throws ClassCastException if the configuration is another type, and
        // construction fails.
        val configAmplitudeConfig = configAmpli as l7.e_2
        sessionTimeout = configAmplitudeConfig.e
        flushQueueSize = configAmplitudeConfig.d

        Runtime.getRuntime().addShutdownHook(
                l7.c_2(1, this)
        )

        val platformContext = this.config as o7.d_2
        pipeline = x7.o_2(
                platformContext,
                this,
                amplitude.a,
                amplitude.c,
                amplitude.g,
                platformContext.a)
    }

}
