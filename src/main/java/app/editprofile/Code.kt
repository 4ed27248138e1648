package app.editprofile

/**
 * The flags EditDataViewModel.changeEmail is called with, as they come back in EmailSaveStatus.code:
 * resending the confirmation of a pending change, going on with a change, cancelling one.
 */
object Code {
    const val USR212 = 1
    const val USR209 = 2
    const val USR213 = 3
}
