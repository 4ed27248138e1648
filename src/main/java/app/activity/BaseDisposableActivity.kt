/*
 * Base activity that shares one replayed stream of window insets with subclasses, ties Rx
 * subscriptions and coroutines to its lifetime, and checks for in-app updates and server messages.
 * onCreate must run first, because it builds the disposable manager, the insets stream and the
 * update manager that later calls read. Subscriptions pass through addDisposable into one
 * composite that onDestroy disposes. Coroutines launched in this scope run on the main thread
 * under job, which onDestroy cancels.
 */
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
import androidx.core.view.ViewCompat
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseDisposableActivity : HiltActivityBase(0),
    CoroutineScope {

    lateinit var disposableManager: DisposableManager
    /**
     * Parent of every coroutine started through this scope, so cancelling it in onDestroy cancels
     * them all.
     */
    val job: CompletableJob = Job()
    lateinit var marginEmmitter: Observable<DeltaPoint>
    /**
     * Holds the last DeltaPoint emitted, and the next one is built with it, so each emission
     * carries the one before it. It stays null until insets with a nonzero top or bottom arrive.
     */
    var lastInsets: DeltaPoint? = null
    lateinit var updateManager: AppUpdateManager
    /**
     * Not assigned in this class, yet onResume reads it, so it has to be set before the first
     * resume or the lateinit access throws.
     */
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

        // 1268 is the request code UpdatePromptCallback uses to start the update flow. Result
        // codes 0 and 1 finish the activity, and any other code leaves it open.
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

        // Emits the window insets of the content view as they are applied
        marginEmmitter = Observable.create { emitter ->
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), ViewInsetsListener(this, emitter, 0))
        }

        // Must come right after the create call and before any subscriber, so every subscriber
        // shares the one listener installed by the create block.
        connectEmitter()

        updateManager = AppUpdateManagerFactory.create(this)
        // The shared ChannelConfig instance keeps a single callback, so each newly created
        // activity replaces the previous one's. The type-0 callback expects a Boolean.
        val channelConfig = ChannelConfig.instance
        val callback = UpdatePromptCallback(this, 0)
        channelConfig.callback = callback
    }

    // replays the last emitted value to late subscribers and connects on first subscription
    private fun connectEmitter() {
        marginEmmitter = marginEmmitter.replay(1).autoConnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = disposableManager
        val current = manager.disposables
        // A null or already disposed composite is first swapped for a fresh one, so there is
        // always something to dispose.
        if (current == null || current.isDisposed) {
            manager.disposables = CompositeDisposable()
        }
        val disposables = manager.disposables!!
        disposables.dispose()
        job.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the handler refers to the most recently resumed activity.
        tokenManager.onSessionExpired = ActionDispatcher(5, this)
        val task = updateManager.appUpdateInfo
        val callback = UpdatePromptCallback(this, 1)
        val handler = ResultDispatcher(3, callback)
        // Runs on the main thread once update info arrives. The handler wraps a type-1
        // UpdatePromptCallback, which casts its argument to AppUpdateInfo.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, handler)
    }

    fun setMarginViews(topElement: View, bottomElement: View) {
        setMarginElements(
            arrayOf(topElement),
            arrayOf(bottomElement)
        )
    }

    /**
     * Each call adds another subscription to the shared insets stream, held until onDestroy
     * disposes the composite.
     */
    fun setMarginElements(topElements: Array<View>, bottomElements: Array<View>) {
        val emitter = marginEmmitter
        val lambda = CallbackLambda(topElements, 9, bottomElements)
        val handler = ResultDispatcher(1, lambda)
        addDisposable(emitter.subscribe(handler))
    }

    fun defaultFullscreenFix() {
        val root = findViewById<View>(
            android.R.id.content
        )
        val emitter = marginEmmitter
        val lambda = CallbackLambda(this, 10, root)
        val handler = ResultDispatcher(2, lambda)
        addDisposable(emitter.subscribe(handler))
    }

    fun addDisposable(disposable: Disposable) {
        val manager = disposableManager
        val current = manager.disposables
        // Lazily creates the composite, so this works before any other subscription and after an
        // earlier composite was disposed.
        if (current == null || current.isDisposed) {
            manager.disposables = CompositeDisposable()
        }
        // A composite that is already disposed disposes the new entry right away
        manager.disposables!!.add(disposable)
    }

    override val coroutineContext: CoroutineContext
        get() {
            val dispatcher = Dispatchers.Main
            // Built again on each access but always from the same job, so cancellation covers
            // coroutines launched at any time.
            return job.plus(dispatcher)
        }
}
