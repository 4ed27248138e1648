/*
 * Supplies values chosen by a numeric kind; each instance is a no-argument function whose invoke
 * picks what to build. Most kinds yield a fresh MutableLiveData or EventChannel on every call, and
 * some yield Unit or null. Kind 20 gives the system display metrics, kind 21 the current
 * AppConfig, and kinds 23 and up a serial descriptor. The companion holds one shared instance for
 * each kind from 0 to 27.
 */
package app.alviza

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import channel.EventChannel
import serial.a0_2
import serial.d0_2
import serial.f_2
import serial.s_2
import serial.w_2
import config.AppConfig
import kotlinx.serialization.descriptors.SerialDescriptor

class PrivacyLazyFactory(private val kind: Int) : () -> Any? {

    /**
     * Every branch builds a new MutableLiveData with no value except kind 7, which starts at 0.
     * Kind 17 and unlisted kinds reach else.
     */
    fun createLiveData(): MutableLiveData<Any?> = when (kind) {
        0 -> MutableLiveData()
        1 -> MutableLiveData()
        2 -> MutableLiveData()
        3 -> MutableLiveData()
        4 -> MutableLiveData()
        6 -> MutableLiveData()
        7 -> MutableLiveData(0)
        9 -> MutableLiveData()
        13 -> MutableLiveData()
        14 -> MutableLiveData()
        15 -> MutableLiveData()
        16 -> MutableLiveData()
        else -> MutableLiveData()
    }

    /**
     * Kinds 23 to 26 map to the b member of their own object; kind 27 and any other kind get
     * f_2.b.
     */
    fun descriptor(): SerialDescriptor = when (kind) {
        23 -> d0_2.b
        24 -> w_2.b
        25 -> s_2.b
        26 -> a0_2.b
        else -> f_2.b
    }

    /**
     * All branches build the same new EventChannel, so kind 12 behaves like 8, 10 and 11.
     */
    fun createChannel(): EventChannel = when (kind) {
        8 -> EventChannel()
        10 -> EventChannel()
        11 -> EventChannel()
        else -> EventChannel()
    }

    /**
     * Example: FACTORY_17.invoke() calls createLiveData, which has no 17 branch and returns an
     * empty MutableLiveData from else. FACTORY_7.invoke() returns one that holds 0.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> createLiveData()
        1 -> createLiveData()
        2 -> createLiveData()
        3 -> createLiveData()
        4 -> createLiveData()
        5 -> Unit
        6 -> createLiveData()
        7 -> createLiveData()
        8 -> createChannel()
        9 -> createLiveData()
        10 -> createChannel()
        11 -> createChannel()
        12 -> createChannel()
        13 -> createLiveData()
        14 -> createLiveData()
        15 -> createLiveData()
        16 -> createLiveData()
        17 -> createLiveData()
        18 -> Unit
        19 -> Unit
        // Resources.getSystem() gives system-wide metrics, not ones adjusted for the app's own
        // configuration.
        20 -> Resources.getSystem().displayMetrics
        21 -> AppConfig.instance.current()
        22 -> null
        23 -> descriptor()
        24 -> descriptor()
        25 -> descriptor()
        26 -> descriptor()
        else -> descriptor()
    }

    companion object {
        val FACTORY_0 = PrivacyLazyFactory(0)
        val FACTORY_1 = PrivacyLazyFactory(1)
        val FACTORY_2 = PrivacyLazyFactory(2)
        val FACTORY_3 = PrivacyLazyFactory(3)
        val FACTORY_4 = PrivacyLazyFactory(4)
        val FACTORY_5 = PrivacyLazyFactory(5)
        val FACTORY_6 = PrivacyLazyFactory(6)
        val FACTORY_7 = PrivacyLazyFactory(7)
        val FACTORY_8 = PrivacyLazyFactory(8)
        val FACTORY_9 = PrivacyLazyFactory(9)
        val FACTORY_10 = PrivacyLazyFactory(10)
        val FACTORY_11 = PrivacyLazyFactory(11)
        val FACTORY_12 = PrivacyLazyFactory(12)
        val FACTORY_13 = PrivacyLazyFactory(13)
        val FACTORY_14 = PrivacyLazyFactory(14)
        val FACTORY_15 = PrivacyLazyFactory(15)
        val FACTORY_16 = PrivacyLazyFactory(16)
        val FACTORY_17 = PrivacyLazyFactory(17)
        val FACTORY_18 = PrivacyLazyFactory(18)
        val FACTORY_19 = PrivacyLazyFactory(19)
        val FACTORY_20 = PrivacyLazyFactory(20)
        val FACTORY_21 = PrivacyLazyFactory(21)
        val FACTORY_22 = PrivacyLazyFactory(22)
        val FACTORY_23 = PrivacyLazyFactory(23)
        val FACTORY_24 = PrivacyLazyFactory(24)
        val FACTORY_25 = PrivacyLazyFactory(25)
        val FACTORY_26 = PrivacyLazyFactory(26)
        val FACTORY_27 = PrivacyLazyFactory(27)
    }
}
