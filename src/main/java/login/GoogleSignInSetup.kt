package login

import android.app.Activity
import app.login.LoginViewModelHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * The Google sign-in of the terms sheet: [activity] starts [mGoogleSignInClient]'s sign-in intent
 * and gets its result (request code 4321), which goes to the login screen's view model through
 * [signInListener].
 */
class GoogleSignInSetup(val activity: Activity) {
    val mGoogleSignInClient: GoogleSignInClient =
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())

    var signInListener: LoginViewModelHolder? = null
}
