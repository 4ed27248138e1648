package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

// LiveData that screens post one-off values to.
class EventChannel<T> : MutableLiveData<T>() {
    fun send(value: T) = postValue(value)

    /** Runs action with each value sent while owner is at least started. */
    fun onEach(owner: LifecycleOwner, action: (T) -> Unit) = observe(owner) { action(it) }
}
