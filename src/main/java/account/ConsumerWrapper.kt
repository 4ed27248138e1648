/*
 * Adapts one callback lambda to both an RxJava Consumer and a Play services success listener;
 * every kind, and onSuccess too, passes the value through unchanged.
 */
package account

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener

class ConsumerWrapper(val kind: Int, val callback: (Any?) -> Unit) : ValueConsumer<Any>, SuccessListener<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }

    override fun onSuccess(value: Any?) {
        callback(value)
    }
}
