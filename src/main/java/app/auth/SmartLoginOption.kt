/*
 * Bit-flag login options, each value a distinct bit with None as zero, plus an EnumSet of every
 * constant.
 */
package app.auth

import java.util.EnumSet

internal enum class SmartLoginOption(val value: Long) {
    None(0),
    Enabled((1 shl 0).toLong()),
    RequireConfirm((1 shl 1).toLong());

    companion object {
        val allOptions: EnumSet<SmartLoginOption> = EnumSet.allOf(
            SmartLoginOption::class.java
        )
    }
}
