package app.login.model

/**
 * A login error for the screen: [status] picks how it is shown (2 shows [messageRes] as a toast,
 * 8 is the server's too-many-requests answer), [messageRes] is the text to show, if any.
 */
class ErrorInfo(val status: Int, val messageRes: Int?)
