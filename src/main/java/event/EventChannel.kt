package event

import androidx.lifecycle.MutableLiveData

// LiveData that screens post one-off values to.
class EventChannel<T> : MutableLiveData<T>() {
    fun send(value: T) = postValue(value)
}
