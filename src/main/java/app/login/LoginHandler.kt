package app.login

import com.facebook.CallbackManager

/** A screen that signs in through Facebook: the login result is handed to its callback manager. */
interface LoginHandler {
    fun callbackManager(): CallbackManager
}
