package app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import animation.DisposableManager
import app.compose.input.CallbackLambda
import app.di.ResultDispatcher
import app.image.loader.ActionDispatcher
import app.order2.AuthRepository
import app.order2.ChannelConfig
import com.google.android.gms.internal.measurement.k3_2
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import suppliers.Supplier

/**
 * Base activity that owns the margin emitter, the subscriptions, the coroutine job and the update
 * checks. Subscriptions are disposed in onDestroy.
 */
abstract class BaseDisposableActivity : HiltActivityBase(0),
    pn.d0_2 {

    lateinit var disposableManager: DisposableManager
    val job: pn.o1_2 = j1.c_2.b()
    lateinit var marginEmmitter: hm.b_2
    var lastInsets: DeltaPoint? = null
    lateinit var updateManager: oi.e_2
    lateinit var tokenManager: AuthRepository

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        // 1268 is the update flow's request code. Result 0 (RESULT_CANCELED) and result 1 both
        // close the activity.
        if (requestCode == 1268) {
            when (resultCode) {
                0 -> finish()
                1 -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposableManager = DisposableManager()

        marginEmmitter = xo.b_2(
            2,
            androidx.core.app.f_2(5, this)
        )

        // Must run after marginEmmitter is first assigned, because it wraps that instance and then
        // replaces it.
        connectEmitter()

        updateManager = k3_2.u(this)
        val channelConfig = ChannelConfig.instance
        val callback = UpdatePromptCallback(this, 0)
        // The type-0 callback uses updateManager when the app is blocked, so updateManager has to
        // be assigned first.
        channelConfig.callback = callback
    }

    // replays the last emitted value to late subscribers and connects on first subscription
    private fun connectEmitter() {
        val replayMode = Supplier(1, 4)
        val reference = AtomicReference<Any?>()
        val source = xo.d_2(reference, replayMode)
        val replay = qm.l_2(source, marginEmmitter, reference, replayMode)
        val autoConnect = qm.b_2(replay)
        marginEmmitter = autoConnect
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = disposableManager
        val current = manager.disposables
        // A missing or disposed container is replaced before disposal, so there is always one to
        // clear.
        if (current == null || current.b()) {
            manager.disposables = jm.a_2()
        }
        val disposables = manager.disposables!!
        disposables.a()
        job.a(null)
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume so the session-expiry action refers to this activity.
        tokenManager.onSessionExpired = ActionDispatcher(5, this)
        // The update check repeats on every resume. Its result goes to UpdatePromptCallback type
        // 1.
        val task = updateManager.a()
        val callback = UpdatePromptCallback(this, 1)
        val handler = ResultDispatcher(3, callback)
        val executor = zi.d_2.a
        (task.c as ch.o_2).b(zi.e_2(executor, handler))
        task.k()
    }

    fun setMarginViews(topElement: View, bottomElement: View) {
        setMarginElements(
            arrayOf(topElement),
            arrayOf(bottomElement)
        )
    }

    /**
     * Each call adds another subscription. Repeated calls stack observers until onDestroy disposes
     * them.
     */
    fun setMarginElements(topElements: Array<View>, bottomElements: Array<View>) {
        val emitter = marginEmmitter
        val lambda = CallbackLambda(topElements, 9, bottomElements)
        val handler = ResultDispatcher(1, lambda)
        val observer = om.a_2(handler)
        emitter.c(observer)
        addDisposable(observer)
    }

    fun defaultFullscreenFix() {
        val root = findViewById<View>(
            android.R.id.content
        )
        val emitter = marginEmmitter
        val lambda = CallbackLambda(this, 10, root)
        val handler = ResultDispatcher(2, lambda)
        val observer = om.a_2(handler)
        emitter.c(observer)
        addDisposable(observer)
    }

    fun addDisposable(disposable: jm.b_2) {
        val manager = disposableManager
        val current = manager.disposables
        if (current == null || current.b()) {
            manager.disposables = jm.a_2()
        }
        val disposables = manager.disposables!!
        // an already disposed composite disposes the new entry right away
        if (!disposables.c) {
            // Checked again under the lock so a dispose on another thread cannot land between the
            // check and the add.
            synchronized(disposables) {
                if (!disposables.c) {
                    var resources = disposables.d as rm.e_2?
                    if (resources == null) {
                        resources = rm.e_2()
                        disposables.d = resources
                    }
                    resources.a(disposable)
                    return
                }
            }
        }
        disposable.a()
    }

    /**
     * Coroutines launched in this scope share the activity's job.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val dispatcher = un.r_2.a
            return job.plus(dispatcher)
        }
}
