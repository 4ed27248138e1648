package com.app.tgtg.activities.donations

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.tracking.UserRepository
import com.app.tgtg.model.remote.item.response.Item

// The donation screen's state: the charity item that a donation pays for, once it is loaded
class DonationViewModel(
    val userRepository: UserRepository,
    val apiService: ApiService
) : ViewModel() {
    var donation: Item? = null
}
