/*
 * Fragment-scoped view model for the notification opt-in; it holds the user repository.
 */
package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class NotificationExplanationViewModel(private val userRepository: UserRepository) : ViewModel()
