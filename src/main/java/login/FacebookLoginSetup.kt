package login

import android.content.Context
import android.content.ContextWrapper
import app.location.ResultDispatcher
import app.login.LoginHandler
import app.login.LoginViewModelHolder
import com.facebook.login.widget.LoginButton

/**
 * The Facebook login of the terms sheet: its [loginButton] starts the SDK's login, whose outcome
 * goes to the login screen's view model through [loginListener]. The login screen (the LoginHandler
 * that [context] wraps) hands Facebook's result to its callback manager, which calls this setup's
 * ResultDispatcher.
 */
class FacebookLoginSetup(val context: Context, val loginButton: LoginButton) {
    var loginListener: LoginViewModelHolder? = null

    init {
        // The "me" request after the login asks for the e-mail
        loginButton.setPermissions("email")
        var screen = context
        while (screen !is LoginHandler) screen = (screen as ContextWrapper).baseContext
        loginButton.registerCallback(screen.callbackManager(), ResultDispatcher(1, this))
    }
}
