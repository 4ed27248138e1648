package app.checkout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The checkout sheet's name for observing one of its view model's state channels. The channels are
 * untyped, so each observer casts what it receives to the type its channel carries.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<*>) = observe(owner, observer as Observer<in T>)
