package app.checkout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** The checkout sheet's name for observing one of its view model's state channels. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
