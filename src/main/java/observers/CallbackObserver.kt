package observers

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

/**
 * An observer that hands each item to [onNext] and is its own subscription, so the screen that
 * subscribes it can keep it with its other disposables. An error ends it and goes to RxJavaPlugins.
 */
class CallbackObserver<T : Any>(private val onNext: Consumer<in T>) : AtomicReference<Disposable>(), Observer<T>, Disposable {
    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: T) {
        if (!isDisposed) {
            onNext.accept(t)
        }
    }

    override fun onError(e: Throwable) {
        lazySet(DisposableHelper.DISPOSED)
        RxJavaPlugins.onError(e)
    }

    override fun onComplete() {
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
