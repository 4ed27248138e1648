package util

/** A stored user value (e-mail, phone number) that is there: not null and not blank. */
val String?.isValid: Boolean
    get() = !isNullOrBlank()
