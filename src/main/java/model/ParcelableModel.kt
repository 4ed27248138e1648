package model

/** A payload that is handed on in a Parcel. */
typealias ParcelableModel = android.os.Parcelable
