package enums

/** The 1-based ordinals of an enum attribute's values, in the order the attribute lists them. */
object EnumMapper {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
