package com.app.tgtg.activities.login.email

import android.os.Bundle
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.activity.base.InjectableActivity
import app.emailcode.login.EditorActionListener
import app.emailcode.login.EmailCodeAccessHandler
import app.ixnelor.anim.TaggedObserver
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.databinding.EmailCodeAccessBinding
import com.app.tgtg.services.user.AuthPolling
import event.EventObserver

/**
 * Login by e-mail, second step: the user types the mailed code ("email", "pollingId" and "signUp"
 * come from the first step), or opens the mailed link, which the AuthPolling worker ("UserPolling2")
 * notices. The callbacks are EmailCodeAccessHandler's variants (0 navigation, 1 code errors,
 * 2 insets, 3 help popup, 4 clear the code, others back).
 */
class EmailCodeAccessActivity : InjectableActivity(10) {
    var binding: EmailCodeAccessBinding? = null
    val viewModel: LoginViewModel by viewModels()

    // Wrong codes so far; the fourth shows the blocking popup
    var pinErrorCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        val email = intent.getStringExtra("email")
        viewModel.email = email
        viewModel.loginEvent.observe(this) { EmailCodeAccessHandler(this, 0).invoke(it) }
        viewModel.errorEvents.observe(this, EventObserver { EmailCodeAccessHandler(this, 1).invoke(it) })
        addDisposable(marginEmmitter.subscribe { EmailCodeAccessHandler(this, 2).invoke(it) })
        binding.btnNoEmail.setOnClickListener { EmailCodeAccessHandler(this, 3).invoke(it) }
        binding.imCancelError.setOnClickListener { EmailCodeAccessHandler(this, 4).invoke(it) }
        binding.btnBack.setOnClickListener { EmailCodeAccessHandler(this, 5).invoke(it) }
        binding.textEnterCode.setOnEditorActionListener(EditorActionListener(0, binding.textEnterCode, this))
        onBackPressedDispatcher.addCallback(this, v_2(11, this))

        val request = OneTimeWorkRequest.Builder(AuthPolling::class.java)
            .setInputData(workDataOf("email" to email, "pollingId" to intent.getStringExtra("pollingId")))
            .build()
        val workManager = viewModel.pushNotificationHelper
        workManager.enqueueUniqueWork("UserPolling2", ExistingWorkPolicy.REPLACE, request)
        workManager.getWorkInfoByIdLiveData(request.id).observe(this, TaggedObserver(1, viewModel))
    }
}
