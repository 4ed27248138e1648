package login

import androidx.lifecycle.viewModelScope
import app.login.LoginState
import app.login.loginByThirdPartyCoroutine
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The answer to the "me" request made after Facebook's login: the login screen's view model then
 * signs in (or signs up) through the server with the Facebook access [token]. The server takes only
 * the token, so the profile's fields are not read here.
 */
class UserInfoCallback(val setup: FacebookLoginSetup, val token: String) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val viewModel = setup.loginListener?.viewModel ?: return
        viewModel.viewModelScope.launch { viewModel.loginByThirdPartyCoroutine(LoginState.FACEBOOK, token) }
    }
}
