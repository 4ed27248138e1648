package com.app.tgtg.activities.tabmepage.settings

import androidx.lifecycle.ViewModel
import app.tracking.AuthRepository
import app.tracking.UserRepository
import widget.FavouriteWidgetRepository

/**
 * Keeps the injected repositories; no first-commit file calls a member of its own.
 */
class SettingsViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val widgetRepository: FavouriteWidgetRepository,
) : ViewModel()
