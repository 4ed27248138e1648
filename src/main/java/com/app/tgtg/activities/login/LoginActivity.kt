package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.activity.LoginUiState
import app.activity.base.InjectableActivity
import app.login.LoginHandler
import app.login.LoginViewListener
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.databinding.LoginBinding
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * The login screen: Facebook, Google or e-mail (LoginViewListener modes 2, 3 and others). On the
 * first run ("FIRST_RUN") the onboarding pages open over it until they were seen once.
 */
class LoginActivity : InjectableActivity(8), LoginHandler {
    lateinit var binding: LoginBinding
    val viewModel: LoginViewModel by viewModels()

    // The terms the login dialogs show
    val termsSource = "Login"

    // Facebook's login, started by the terms sheet's LoginButton, answers through this screen's results
    private val callbackManager = CallbackManager.Factory.create()

    override fun callbackManager(): CallbackManager = callbackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.loginEvent.observe(this) { LoginViewListener(this, 0).invoke(it) }
        LoginViewListener(this, 1).invoke(LoginUiState(R.string.login_title, R.string.landing_email_option_button))
        binding.btnFacebook.setOnClickListener { LoginViewListener(this, 2).invoke(it) }
        binding.btnGoogle.setOnClickListener { LoginViewListener(this, 3).invoke(it) }
        binding.btnEmail.setOnClickListener { LoginViewListener(this, 4).invoke(it) }
        if (intent.getBooleanExtra("FIRST_RUN", false) &&
            !AppSettings2.appsettings.getBoolean("onboardingShown", false)
        ) {
            startActivity(Intent(this, OnboardingActivity::class.java))
        }
    }

    /**
     * Google's sign-in, started by the terms sheet with request code 4321, hands back its account here;
     * Facebook's login result goes to the callback manager.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4321) {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
            viewModel.onGoogleSignIn(if (account.isSuccessful) account.result.idToken else null, account.isSuccessful)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }
}
