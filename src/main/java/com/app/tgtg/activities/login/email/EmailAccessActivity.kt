package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.activity.base.InjectableActivity
import app.emailcode.login.EmailAccessLambda
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.databinding.EmailAccessBinding
import event.EventObserver

/**
 * Login by e-mail, first step: the user enters an address, the server answers how to go on (code,
 * terms or partner login). The callbacks are EmailAccessLambda's kinds (0 navigation, 1 errors,
 * 2 insets, 3 continue, others back).
 */
class EmailAccessActivity : InjectableActivity(9) {
    var binding: EmailAccessBinding? = null
    val viewModelLazy = viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val viewModel = viewModelLazy.value
        viewModel.loginEvent.observe(this) { EmailAccessLambda(this, 0).invoke(it) }
        viewModel.errorEvents.observe(this, EventObserver { EmailAccessLambda(this, 1).invoke(it) })
        addDisposable(marginEmmitter.subscribe { EmailAccessLambda(this, 2).invoke(it) })
        binding.btnContinue.setOnClickListener { EmailAccessLambda(this, 3).invoke(it) }
        binding.btnBack.setOnClickListener { EmailAccessLambda(this, 4).invoke(it) }
        binding.emailInput.doAfterTextChanged { showEmailError(false) }
        onBackPressedDispatcher.addCallback(this, v_2(10, this))
    }

    fun showEmailError(show: Boolean) {
        binding!!.tvError.visibility = if (show) View.VISIBLE else View.GONE
    }
}
