package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import app.banner.ClickActionHandler
import app.databinding.HiddenStoresBinding
import app.ixnelor.anim.TaggedObserver
import app.mepage.MultiActionLambda
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R
import kotlinx.coroutines.launch
import solbenia.SolbeNiaAction
import solbenia.SolbeNiaAdapter
import solbenia.SolbeNiaObserver
import solbenia.unlockHiddenStoreJob

/**
 * The stores the user unlocked by their codes: the code form (its button unlocks the typed code,
 * ClickActionHandler case 11), the list with its edit mode (rows open their item or are removed
 * after a confirmation), the empty state, and the unlock of a code the screen was opened with
 * (extra "code", from a deep link).
 */
class HiddenStoresActivity : BaseActivity(6) {
    lateinit var binding: HiddenStoresBinding
    val viewModel: HiddenStoresViewModel by viewModels()
    lateinit var adapter: SolbeNiaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBinding.titleView.setText(R.string.hidden_stores_title)

        adapter = SolbeNiaAdapter(this)
        adapter.onShowConsumer = SolbeNiaAction(this, 1)
        adapter.onDeleteConsumer = SolbeNiaAction(this, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.toolbarBinding.backButton.setOnClickListener { SolbeNiaAction(this, 2).accept(it) }
        binding.toolbarBinding.actionButton.setOnClickListener(b_2(18, this))
        binding.codeForm.unlockButton.setOnClickListener { ClickActionHandler(this, 11, binding.codeForm).invoke(it) }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(6, this))

        viewModel.itemsLiveData.value.observe(this, SolbeNiaObserver(binding, this, 0))
        viewModel.modeLiveData.value.observe(this, SolbeNiaObserver(binding, this, 1))
        viewModel.unlockEvents.value.observe(this) { MultiActionLambda(24, this).invoke(it) }
        viewModel.navigationEvent.observe(this, TaggedObserver(8, this))

        val code = intent.getStringExtra("code")
        if (code != null) {
            viewModel.viewModelScope.launch { unlockHiddenStoreJob(viewModel, code) }
        }
        viewModel.refresh()
    }

    /** Shows an error message (a string resource) for the unlock code; the unlock's loading view goes. */
    fun showError(messageRes: Int) {
        binding.loadingView.visibility = View.GONE
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }
}
