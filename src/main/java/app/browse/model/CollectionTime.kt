package app.browse.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The hours of the day (from, to) a collection window must fall in; 0 to 24 means all day.
 * [is24Hour] picks how [toString] writes the hours.
 */
@Parcelize
class CollectionTime(
    var values: List<Float> = listOf(0.0f, 24.0f),
    var is24Hour: Boolean = true,
) : Parcelable {

    val from: Float get() = values[0]

    val to: Float get() = values[1]

    /** True when the range is narrower than the whole day. */
    fun isActive(): Boolean = from > 0.0f || to < 24.0f

    override fun toString(): String = "${hour(from)} - ${hour(to)}"

    private fun hour(value: Float): String {
        val h = value.toInt()
        val m = ((value - h) * 60).toInt()
        if (is24Hour) return String.format("%02d:%02d", h, m)
        val h12 = if (h % 12 == 0) 12 else h % 12
        return String.format("%d:%02d %s", h12, m, if (h < 12 || h == 24) "AM" else "PM")
    }

    companion object {
        /** Sets [time] to the (from, to) pair in [values]. */
        @JvmStatic
        fun update(time: CollectionTime, values: List<Float>) {
            time.values = values
        }
    }
}
