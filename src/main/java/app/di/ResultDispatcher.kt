/*
 * Adapts one Kotlin callback so it can be handed both to RxJava, as a Consumer, and to Play
 * Services tasks, as an OnSuccessListener. The type code is fixed at construction. In both methods
 * every branch, including else, calls the same callback with the result unchanged, so the type
 * value never changes what is delivered.
 */
package app.di

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Consumer

class ResultDispatcher<T : Any>(
    private val type: Int,
    private val callback: (T) -> Unit
) : Consumer<T>, OnSuccessListener<T> {

    /**
     * Task success path: any type value, listed or not, passes the result straight to the
     * callback.
     */
    override fun onSuccess(result: T) {
        when (type) {
            3, 4 -> callback(result)
            9, 10 -> callback(result)
            15 -> callback(result)
            else -> callback(result)
        }
    }

    /**
     * Rx emission path. It behaves like onSuccess, so one instance can serve both APIs.
     */
    override fun accept(result: T) {
        when (type) {
            0 -> callback(result)
            1, 2 -> callback(result)
            5 -> callback(result)
            6 -> callback(result)
            7 -> callback(result)
            8 -> callback(result)
            11 -> callback(result)
            12 -> callback(result)
            13 -> callback(result)
            14 -> callback(result)
            17 -> callback(result)
            18 -> callback(result)
            19 -> callback(result)
            20 -> callback(result)
            21 -> callback(result)
            22 -> callback(result)
            23 -> callback(result)
            24 -> callback(result)
            25 -> callback(result)
            26 -> callback(result)
            27 -> callback(result)
            28 -> callback(result)
            else -> callback(result)
        }
    }
}
