/*
 * A parcelable wrapper around one enabled flag. Its equality, hash and displayed-parameter
 * comparison all depend on that flag alone.
 */
package app.model

import android.os.Parcelable
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
class ParcelableFlag(
    val enabled: Boolean
) : DisplayedParameters, Parcelable {

    /**
     * Delegates to equals, so any object that is not a ParcelableFlag compares unequal.
     */
    override fun displayedParametersAreEqual(o: Any): Boolean = this == o

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParcelableFlag) return false
        return enabled == other.enabled
    }

    override fun hashCode(): Int = Objects.hash(enabled)
}
