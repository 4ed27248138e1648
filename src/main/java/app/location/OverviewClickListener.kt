package app.location

import android.os.Parcel

/** The location service's binder interface: a call is a Parcel of arguments sent under a code. */
interface OverviewClickListener {
    fun obtainParcel(): Parcel

    fun transact(parcel: Parcel, code: Int)
}
