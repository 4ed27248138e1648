package app.observers

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Hands each value of an observable to [consumer]; as a Disposable it goes to the screen's
 * disposables, which end the subscription with the screen. Errors and completion end it quietly.
 */
class ConsumerObserver<T : Any>(private val consumer: Consumer<in T>) : DisposableObserver<T>() {
    override fun onNext(value: T) {
        consumer.accept(value)
    }

    override fun onError(error: Throwable) {}

    override fun onComplete() {}
}
