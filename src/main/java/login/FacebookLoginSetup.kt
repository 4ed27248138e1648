package login

import android.content.Context
import app.login.LoginViewModelHolder
import com.facebook.login.widget.LoginButton

/**
 * The Facebook login of the terms sheet: its [loginButton] starts the SDK's login, whose outcome
 * goes to the login screen's view model through [loginListener].
 */
class FacebookLoginSetup(val context: Context, val loginButton: LoginButton) {
    var loginListener: LoginViewModelHolder? = null
}
