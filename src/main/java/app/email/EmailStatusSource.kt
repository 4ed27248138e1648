package app.email

/**
 * What asked for the e-mail status: the edit screen opening (shows the state) or the user saving a
 * new address (goes on with the change).
 */
enum class EmailStatusSource {
    ON_CREATE_ACTIVITY,
    USER_ACTION
}
