/*
 * View model for the email prompt; it holds the API service and the event tracking manager.
 */
package com.app.tgtg.activities.postpurchase.email

import app.analytics3.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.api.ApiService

class EmailPromptViewModel(val apiService: ApiService): ViewModel() {

    val eventTrackingManager = EventTrackingManager
}
