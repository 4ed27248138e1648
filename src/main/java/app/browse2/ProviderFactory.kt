/*
 * Produces holder objects chosen by an integer index. Each ProviderFactory keeps its index and, on
 * every invoke, builds the object for it: live data, an event channel, a list, a Handler, or Unit
 * for the indices with an empty branch. The companion keeps one shared instance for each index
 * from 0 to 29, plus five typed lambdas that each build a new MutableLiveData<Any?>. Browse code
 * passes FACTORY_0 to RetryableErrorState.
 */
package app.browse2

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.app.tgtg.model.remote.item.LatLngInfo
import event.Event
import java.util.ArrayList
import kotlin.Unit
import event.EventChannel

// Shared factory lambdas; the index picks what each instance produces.
class ProviderFactory(private val hackyCallValue: Int) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it. Nothing is cached: the building branches
     * make a new instance per call, while the empty branches return Unit.
     */
    override fun invoke(): Any {
        return when (hackyCallValue) {
            // An empty block yields Unit, so FACTORY_0 produces Unit.
            0 -> {}
            1 -> MutableLiveData<Any>()
            2 -> MutableLiveData<Any?>()
            3 -> MutableLiveData<Unit>()
            4 -> MutableLiveData<Unit>()
            5 -> MutableLiveData<Float>()
            6, 7, 14, 25, 26, 27, 28 -> {}
            8 -> MutableLiveData<Any>()
            9 -> MutableLiveData<Any?>()
            10 -> MutableLiveData<Unit>()
            11 -> MutableLiveData<Unit>()
            12 -> ArrayList<Any>()
            // The no-argument Handler binds to the calling thread's Looper and throws on a thread
            // without one, so FACTORY_13 must be invoked from a thread that has a Looper.
            13 -> Handler()
            15 -> EventChannel<Any>()
            16 -> EventChannel<Unit>()
            17 -> EventChannel<LatLngInfo?>()
            18 -> EventChannel<Event<Unit>?>()
            19 -> EventChannel<Unit>()
            20 -> EventChannel<Event<Unit>?>()
            21 -> EventChannel<Unit>()
            22 -> EventChannel<Unit>()
            23 -> EventChannel<Unit?>()
            // Reached by FACTORY_29 and by any other index that has no branch of its own.
            24 -> EventChannel<LatLngInfo?>()
            else -> MutableLiveData<Any?>()
        }
    }

    companion object {
        @JvmField val FACTORY_0 = ProviderFactory(0)
        @JvmField val FACTORY_1 = ProviderFactory(1)
        @JvmField val FACTORY_2 = ProviderFactory(2)
        @JvmField val FACTORY_3 = ProviderFactory(3)
        @JvmField val FACTORY_4 = ProviderFactory(4)
        @JvmField val FACTORY_5 = ProviderFactory(5)
        @JvmField val FACTORY_6 = ProviderFactory(6)
        @JvmField val FACTORY_7 = ProviderFactory(7)
        @JvmField val FACTORY_8 = ProviderFactory(8)
        @JvmField val FACTORY_9 = ProviderFactory(9)
        @JvmField val FACTORY_10 = ProviderFactory(10)
        @JvmField val FACTORY_11 = ProviderFactory(11)
        @JvmField val FACTORY_12 = ProviderFactory(12)
        @JvmField val FACTORY_13 = ProviderFactory(13)
        @JvmField val FACTORY_14 = ProviderFactory(14)
        @JvmField val FACTORY_15 = ProviderFactory(15)
        @JvmField val FACTORY_16 = ProviderFactory(16)
        @JvmField val FACTORY_17 = ProviderFactory(17)
        @JvmField val FACTORY_18 = ProviderFactory(18)
        @JvmField val FACTORY_19 = ProviderFactory(19)
        @JvmField val FACTORY_20 = ProviderFactory(20)
        @JvmField val FACTORY_21 = ProviderFactory(21)
        @JvmField val FACTORY_22 = ProviderFactory(22)
        @JvmField val FACTORY_23 = ProviderFactory(23)
        @JvmField val FACTORY_24 = ProviderFactory(24)
        @JvmField val FACTORY_25 = ProviderFactory(25)
        @JvmField val FACTORY_26 = ProviderFactory(26)
        @JvmField val FACTORY_27 = ProviderFactory(27)
        @JvmField val FACTORY_28 = ProviderFactory(28)
        @JvmField val FACTORY_29 = ProviderFactory(29)

        // The browse list's states (BrowseViewModel): each call gives a new live data.
        @JvmField val SEARCH: () -> MutableLiveData<Any?> = { MutableLiveData<Any?>() }
        /**
         * Unlike the indexed instances, these lambdas are typed, so callers get
         * MutableLiveData<Any?> without a cast.
         */
        @JvmField val FILTER: () -> MutableLiveData<Any?> = { MutableLiveData<Any?>() }
        @JvmField val SORT: () -> MutableLiveData<Any?> = { MutableLiveData<Any?>() }
        @JvmField val RADIUS: () -> MutableLiveData<Any?> = { MutableLiveData<Any?>() }
        @JvmField val CATEGORY: () -> MutableLiveData<Any?> = { MutableLiveData<Any?>() }
    }
}
