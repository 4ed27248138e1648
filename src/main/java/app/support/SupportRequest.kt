/*
 * Parcelable support request that carries an account type, an optional contact reason and entry,
 * an optional order, and several flags and strings. writeToParcel writes the fields in a fixed
 * order through three private Parcel extensions, and CREATOR reads them back in exactly that
 * order. Each nullable enum or order is written as a 0 or 1 presence marker followed by its value.
 * Enums travel by name and are rebuilt with valueOf.
 */
package app.support

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

class SupportRequest(
    var supportType: AccountType = AccountType.CONSUMER,
    var province: ContactReason? = null,
    var autoSelect: Boolean = true,
    var reason: ContactEntry? = null,
    val fromOrder: Boolean = false,
    var order: Order? = null,
    var isOpened: Boolean = false,
    var enterFrom: String = "default",
    var source: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(supportType.name)
        dest.writeProvince()
        // Booleans are written as 1 or 0 and read back as true when the value is nonzero.
        dest.writeInt(if (autoSelect) 1 else 0)
        dest.writeReason()
        // Despite its name, writeFromOrder also writes isOpened, enterFrom and source, so it must
        // remain the last write.
        dest.writeFromOrder(flags)
    }

    private fun Parcel.writeProvince() {
        // For example, a null province writes a single 0, while a set province writes 1 followed
        // by its enum name.
        when (val obj = this@SupportRequest.province) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeString(obj.name)
            }
        }
    }

    private fun Parcel.writeReason() {
        when (val obj = this@SupportRequest.reason) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeString(obj.name)
            }
        }
    }

    private fun Parcel.writeFromOrder(flags: Int) {
        writeInt(if (fromOrder) 1 else 0)
        when (val obj = this@SupportRequest.order) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // The order writes itself inline, and Order.CREATOR must consume exactly those
                // bytes, otherwise every later read shifts.
                obj.writeToParcel(this, flags)
            }
        }
        writeInt(if (isOpened) 1 else 0)
        writeString(enterFrom)
        writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportRequest> = object : Parcelable.Creator<SupportRequest> {
            // Reads back in writeToParcel's order.
            override fun createFromParcel(source: Parcel): SupportRequest {
                // valueOf throws IllegalArgumentException if the stored name no longer matches an
                // AccountType constant.
                val supportType = AccountType.valueOf(source.readString()!!)
                val province = if (source.readInt() != 0) ContactReason.valueOf(source.readString()!!) else null
                val autoSelect = source.readInt() != 0
                val reason = if (source.readInt() != 0) ContactEntry.valueOf(source.readString()!!) else null
                val fromOrder = source.readInt() != 0
                val order = if (source.readInt() != 0) Order.CREATOR.createFromParcel(source) else null
                val isOpened = source.readInt() != 0
                // Here source is the Parcel, not the field; arguments are read left to right, so
                // enterFrom, which must be non-null, comes before the nullable source string.
                return SupportRequest(supportType, province, autoSelect, reason, fromOrder, order, isOpened, source.readString()!!, source.readString())
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<SupportRequest?> = arrayOfNulls(size)
        }
    }
}
