package app.email

/**
 * Outcome of an e-mail change request: [success], and the caller's [code] (the flag handed to
 * EditDataViewModel.changeEmail, one of app.editprofile.Code; 0 on failure).
 */
class EmailSaveStatus(
    val success: Boolean,
    val code: Int
)
