/*
 * Groups unrelated interface implementations, each delegating elsewhere: a Long read through
 * d7_2.q, a binder lookup for the in-app review service, a Magnifier wrapper and a text integrity
 * check that turns every error into false. The companion holds shared instances plus two static
 * helpers, one snapping a packed selection range to layout-derived ranges, one building a single
 * image loader lazily under the lock instance.
 */
package platform

import android.content.Context
import android.os.IBinder
import android.view.View
import android.widget.Magnifier
import com.app.tgtg.MainApplication
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.d7_2
import kotlin.jvm.internal.o_2

class PlatformBridge() : a2.p_2, c0.w_2, o6.c_2, w.p2_2, wg.j2_2, ui.i_2, wo.k_2 {

    constructor(context: Context) : this()

    /**
     * The b7_2.c.a() result must be a d7_2, else the cast throws; the value read afterwards is
     * returned boxed.
     */
    override fun a(): Any {
        b7_2.c.a() as d7_2
        return d7_2.q.b() as Long
    }

    /**
     * queryLocalInterface yields the in-process implementation when caller and service share a
     * process; otherwise the remote binder is wrapped in ui.a_2. A null binder gives null.
     */
    override fun b(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val local = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        return if (local is ui.c_2) local else ui.a_2(binder)
    }

    /**
     * The platform Magnifier used here needs API 28 or later.
     */
    override fun c(style: w.d2_2, view: View, density: h2.b_2, zoom: Float): w.o2_2 {
        j3.v0_2.m()
        val magnifier: Magnifier = j3.v0_2.i(view)
        return w.q2_2(magnifier)
    }

    override fun e(value: Any?): Any = (value as fo.k0_2).d()

    // Runs the integrity model on the text; true unless the prediction is "none".
    fun isIntegrityFlagged(text: String): Boolean {
        // If re.a_2.b already holds, the answer is false without touching the model.
        if (re.a_2.b(this)) {
            return false
        }
        val crashing: Boolean
        try {
            crashing = re.a_2.b(this)
        } catch (e: Throwable) {
            re.a_2.a(this, e)
            return false
        }
        var result: String? = null
        if (!crashing) {
            try {
                // The model gets 30 zero floats as dense input next to the text.
                val dense = FloatArray(30)
                for (index in 0 until 30) {
                    dense[index] = 0.0f
                }
                val predictions = he.f_2.f(he.d_2.MTML_INTEGRITY_DETECT, arrayOf(dense), arrayOf(text))
                // Missing predictions or a null first entry count as "none", so a null prediction
                // array makes the method return false.
                result = if (predictions != null) predictions[0] ?: "none" else "none"
            } catch (e: Throwable) {
                try {
                    re.a_2.a(this, e)
                    return false
                } catch (nested: Throwable) {
                    re.a_2.a(this, nested)
                    return false
                }
            }
        }
        try {
            return "none" != result
        } catch (e: Throwable) {
            re.a_2.a(this, e)
            return false
        }
    }

    override fun cancel() {}

    override fun d(): Boolean = false

    companion object {
        @JvmField
        var enabled = false

        @JvmField
        var sampleEnabled = false

        @JvmField
        var imageLoader: f6.n_2? = null

        @JvmField
        val instance = PlatformBridge()

        @JvmField
        val sharedInstance = PlatformBridge()

        @JvmField
        val lock = PlatformBridge()

        @JvmField
        val defaultVariant: nm.b_2

        @JvmField
        val alternateVariant: nm.b_2

        @JvmField
        val defaultInstance: PlatformBridge

        @JvmField
        val fallbackInstance: PlatformBridge

        @JvmField
        val emptyInstance: PlatformBridge

        @JvmField
        val noOpInstance: PlatformBridge

        @JvmField
        val stubInstance: PlatformBridge

        init {
            nm.b_2(2)
            defaultVariant = nm.b_2(0)
            alternateVariant = nm.b_2(4)
            nm.b_2(3)
            nm.b_2(1)
            defaultInstance = PlatformBridge()
            fallbackInstance = PlatformBridge()
            emptyInstance = PlatformBridge()
            noOpInstance = PlatformBridge()
            stubInstance = PlatformBridge()
        }

        // Snaps both ends of the selection to the ranges returned by offsetToRange, keeping its direction.
        @JvmStatic
        fun mapTextOffset(layoutResult: v1.z_2, range: Long, offsetToRange: i0.j_2): Long {
            // range packs the start offset in its upper 32 bits; each end goes through mn.k_2.c
            // with bounds 0 and lastIndex before offsetToRange is called.
            val input = layoutResult.a
            val result: Long
            // Empty text gives v1.a0_2.c without calling offsetToRange.
            if (input.a.length == 0) {
                result = v1.a0_2.c
            } else {
                val lastIndex = input.a.lastIndex
                val startRange = offsetToRange.invoke(mn.k_2.c((range shr 32).toInt(), 0, lastIndex)) as v1.a0_2
                val endRange = offsetToRange.invoke(mn.k_2.c(v1.a0_2.c(range), 0, lastIndex)) as v1.a0_2
                // If v1.a0_2.f(range) holds, start takes v1.a0_2.c of startRange and end takes the
                // upper 32 bits of endRange; otherwise each takes the other half.
                val startReversed = v1.a0_2.f(range)
                val startPacked = startRange.a
                val start = if (startReversed) v1.a0_2.c(startPacked) else (startPacked shr 32).toInt()
                val endReversed = v1.a0_2.f(range)
                val endPacked = endRange.a
                result = o_2.g(start, if (endReversed) (endPacked shr 32).toInt() else v1.a0_2.c(endPacked))
            }
            return result
        }

        @JvmStatic
        fun getImageLoader(context: Context): f6.n_2 {
            // Double-checked locking: the unsynchronized read serves later calls, and the second
            // read inside synchronized(lock) stops two threads from each building a loader.
            return imageLoader ?: synchronized(lock) {
                imageLoader ?: run {
                    val applicationContext = context.applicationContext
                    // An f6.i_2 application context is cast to MainApplication; other contexts get
                    // a default loader built from the given context.
                    val factory = applicationContext as? f6.i_2
                    val loader = if (factory != null) {
                        val application = factory as MainApplication
                        val builder = f6.g_2(application)
                        val interceptors = ArrayList<Any>()
                        val mappers = ArrayList<Any>()
                        val keyers = ArrayList<Any>()
                        val fetchers = ArrayList<Any>()
                        val decoders = ArrayList<Any>()
                        // Only the decoder list gets an entry, g6.t_2; the other lists stay empty
                        // when copied through dg.a_2.i1 into the builder.
                        decoders.add(g6.t_2())
                        builder.c = f6.b_2(
                            dg.a_2.i1(interceptors), dg.a_2.i1(mappers), dg.a_2.i1(keyers),
                            dg.a_2.i1(fetchers), dg.a_2.i1(decoders)
                        )
                        builder.a()
                    } else {
                        f6.g_2(context).a()
                    }
                    imageLoader = loader
                    loader
                }
            }
        }
    }
}
