/*
 * Wires the legal screen's rows to numbered click handlers and hands a launched screen's result
 * code on as this screen's own result. The handlers receive this activity, so they can reach
 * binding, viewModel and alviZaLauncher.
 */
package com.app.tgtg.activities.tabmepage.legal

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import androidx.activity.viewModels
import app.activity.base.InjectableActivity
import app.legal.LegalClickListener
import app.legal.LegalItemClickHandler
import com.app.tgtg.databinding.LegalBinding

/**
 * Legal and privacy: terms (LegalClickListener 0), delivery conditions (1) and back (2); the data
 * export request (LegalItemClickHandler 0), privacy page (1), licences (2) and tracking consent (3).
 */
class LegalActivity : InjectableActivity(28) {
    lateinit var binding: LegalBinding
    val viewModel: LegalViewModel by viewModels()

    // The privacy action screen's result is handed on to whoever opened this screen
    val alviZaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only the result code is copied and any returned data is dropped. The opener receives it
        // only when this activity finishes, and a later result overwrites an earlier one.
        setResult(it.resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LegalBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.tvTerms.setOnClickListener(LegalClickListener(this, 0))
        binding.tvDeliveryConditions.setOnClickListener(LegalClickListener(this, 1))
        binding.btnBack.setOnClickListener(LegalClickListener(this, 2))
        // These four wrap the handler in a lambda and build a new one on every tap, whereas the
        // three above pass a single instance.
        binding.tvRequestData.setOnClickListener { LegalItemClickHandler(this, 0).invoke(it) }
        binding.tvPrivacy.setOnClickListener { LegalItemClickHandler(this, 1).invoke(it) }
        binding.tvLicenses.setOnClickListener { LegalItemClickHandler(this, 2).invoke(it) }
        binding.tvCookies.setOnClickListener { LegalItemClickHandler(this, 3).invoke(it) }
        onBackPressedDispatcher.addCallback(this, v_2(28, this))
    }
}
