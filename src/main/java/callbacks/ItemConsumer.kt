package callbacks

import androidx.recyclerview.widget.RecyclerView

/** Takes a tapped row's value together with the adapter that shows it (a bucket's inner list). */
interface ItemConsumer {
    fun consume(param1: Any?, param2: RecyclerView.Adapter<*>)

    /** The same call under the name the bucket views use. */
    fun accept(param1: Any?, param2: RecyclerView.Adapter<*>) = consume(param1, param2)
}
