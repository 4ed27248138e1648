package app.location

import android.os.Parcel
import android.os.Parcelable

object ParcelHelper {
    /** Writes [value] after a presence flag (0 for null, else 1), as a typed object. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        parcel.writeTypedObject(value, 0)
    }
}
