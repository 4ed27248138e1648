/*
 * Holds a province's abbreviation, name and postal list, plus a mutable selection flag, with value
 * equality over all four. Because isSelected takes part in both equals and hashCode, toggling it
 * changes the hash, so an instance used as a hash set element or map key cannot be found again
 * after its selection changes.
 */
package app.address


class Province(
    val abbreviation: String,
    val name: String,
    val postal: List<String>
) {
    var isSelected = false

    /**
     * Each component is added and then multiplied by 31, and isSelected adds 1 or 0 at the end.
     */
    override fun hashCode(): Int {
        var result = abbreviation.hashCode() * 31
        result = (result + name.hashCode()) * 31
        result = (result + postal.hashCode()) * 31
        result += if (isSelected) 1 else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Province) return false

        if (abbreviation != other.abbreviation) return false
        if (name != other.name) return false
        if (postal != other.postal) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun toString(): String {
        return "Province(abbreviation=$abbreviation, name=$name, postal=$postal, isSelected=$isSelected)"
    }
}
