package com.app.tgtg.activities.tabmepage.legal

import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

/**
 * Keeps the injected UserRepository; no first-commit file calls a member of its own.
 */
class LegalViewModel(
    val userRepository: UserRepository,
) : ViewModel()
