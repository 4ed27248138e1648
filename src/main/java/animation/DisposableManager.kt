package animation

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Holds an activity's subscriptions; the owner replaces a missing or disposed container before
 * adding to it.
 */
class DisposableManager {
    var disposables: CompositeDisposable? = null
}
