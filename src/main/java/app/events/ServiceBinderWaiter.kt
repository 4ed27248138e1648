package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

/**
 * Service connection that stores the connected binder and releases [connectedLatch]
 * once the connection or a null binding is reported.
 */
class ServiceBinderWaiter : ServiceConnection {
    val connectedLatch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit

    /**
     * Releases the latch with binder still null. Waiters never block forever, but they must check
     * binder for null.
     */
    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
