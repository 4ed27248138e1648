package strings

import com.app.tgtg.R

/** The string resources that error states name. */
object StringIds {
    @JvmField
    val GENERIC_ERROR: Int = R.string.generic_err_undefined_error
}
