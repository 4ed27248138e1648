/*
 * Holds a picture's current URL and id from the JSON keys "current_url" and "picture_id". It is
 * Parcelable by writing the two strings in a fixed order. displayedParametersAreEqual is a looser
 * check than equals because it ignores pictureId.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    @SerialName("current_url")
    var currentUrl: String? = null,
    @SerialName("picture_id")
    var pictureId: String? = null,
) : Parcelable {

    /**
     * Checks whether two [Picture] objects are displayed the same, i.e. have the same current URL.
     *
     * @param o Other [Object] to compare to.
     * @return true if [o] is a [Picture] with the same current URL.
     */
    fun displayedParametersAreEqual(o: Any): Boolean {
        if (this === o) return true
        if (o !is Picture) return false
        // Two pictures with the same URL but ids "a" and "b" count as displayed the same here, but
        // equals returns false for them.
        return currentUrl == o.currentUrl
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Picture> = object : Creator<Picture> {
            override fun createFromParcel(`in`: Parcel): Picture {
                // The first string read becomes currentUrl and the second becomes pictureId, which
                // matches the write order. Swapping the order would swap the two fields.
                return Picture(
                    `in`.readString(),
                    `in`.readString(),
                )
            }

            override fun newArray(size: Int): Array<Picture?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Picture) return false
        val picture = o
        return currentUrl == picture.currentUrl && pictureId == picture.pictureId
    }

    override fun hashCode(): Int {
        return Objects.hash(currentUrl, pictureId)
    }

    override fun toString(): String {
        return "Picture(currentUrl=$currentUrl, pictureId=$pictureId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must stay in step with createFromParcel.
        dest.writeString(currentUrl)
        dest.writeString(pictureId)
    }
}
