/*
 * Holds one address input field's rules (which field, whether it is required, maximum length,
 * regex pattern and keyboard type), filled from JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * same values in the same order, and the enums travel as their constant names.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable

import com.app.tgtg.model.remote.user.response.AddressField

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressFieldSpec(
    @SerialName("field") var fieldName: AddressField? = null,
    @SerialName("required") var required: Boolean? = null,
    @SerialName("max_length") var maxLength: Int? = null,
    @SerialName("regex") var regex: String? = null,
    @SerialName("keyboard_type") var keyboardType: ServerKeyboardTypes? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  // Nullable values other than regex are preceded by a presence flag (0 = null, 1 = present).
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      fieldName?.let {
        writeInt(1)
        writeString(it.name)
      } ?: writeInt(0)
      required?.let {
        writeInt(1)
        // The Boolean goes in as 1 or 0 and is read back as readInt() != 0.
        writeInt(if (it) 1 else 0)
      } ?: writeInt(0)
      maxLength?.let {
        writeInt(1)
        writeInt(it)
      } ?: writeInt(0)
      // No presence flag here: writeString accepts null and readString returns it.
      writeString(regex)
      keyboardType?.let {
        writeInt(1)
        writeString(it.name)
      } ?: writeInt(0)
    }
  }

  class Creator : Parcelable.Creator<AddressFieldSpec> {
    override fun createFromParcel(parcel: Parcel): AddressFieldSpec {
      return parcel.run {
        // Kotlin evaluates these arguments left to right, so the reads follow the write order
        // exactly.
        AddressFieldSpec(
            if (readInt() == 0) null else AddressField.valueOf(readString()!!),
            if (readInt() == 0) null else readInt() != 0,
            if (readInt() == 0) null else readInt(),
            readString(),
            if (readInt() == 0) null else ServerKeyboardTypes.valueOf(readString()!!)
        )
      }
    }

    override fun newArray(size: Int): Array<AddressFieldSpec?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AddressFieldSpec> = Creator()
  }
}
