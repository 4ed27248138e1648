package com.app.tgtg.activities.postpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import animation.FeatureExperimentChecker
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.postpurchase.PostPurchaseQueueSender
import app.postpurchase.PostPurchaseState
import app.analytics3.EventTrackingManager
import app.tracking.UserRepository

class PostPurchaseViewModel(
	val savedStateHandle: SavedStateHandle,
	userRepository: UserRepository,
	private val experimentChecker: FeatureExperimentChecker
): ViewModel() {
	var returnToManufacturer: Boolean = false
	val eventTrackingManager = EventTrackingManager
	val user: UserData = userRepository.getUser()
	/**
	 * Read from saved state on each access; false when the key is absent.
	 */
	val isManufacture: Boolean
		get() = savedStateHandle.get<Boolean>("IS_MANUFACTURE") ?: false
	/**
	 * Fixed once at construction. Donations get only the email steps, while purchases start with
	 * notifications and end with phone. END is always last.
	 */
	val steps = if (savedStateHandle.get<Boolean>("IS_DONATION") ?: false) arrayListOf(
		PostPurchaseState.EMAIL_EXPLANATION,
		PostPurchaseState.EMAIL_PROMPT,
		PostPurchaseState.END
	) else arrayListOf(
		PostPurchaseState.NOTIFICATION_EXPLANATION,
		PostPurchaseState.EMAIL_EXPLANATION,
		PostPurchaseState.EMAIL_PROMPT,
		PostPurchaseState.PHONE_EXPLANATION,
		PostPurchaseState.PHONE_PROMPT,
		PostPurchaseState.END
	)

	/**
	 * No replay or buffer. Values emitted while nothing collects are lost, and emit suspends until
	 * active collectors take the value.
	 */
	val stepChannel: MutableSharedFlow<PostPurchaseState> = MutableSharedFlow()
	val stepFlow: SharedFlow<PostPurchaseState> = stepChannel.asSharedFlow()

	/** The experiments' variants, read by the celebration page (PurchaseSuccessFragment). */
	val experimentManager: FeatureExperimentChecker
		get() = experimentChecker

	/**
	 * The celebration page's map or browse button: the remaining prompts are skipped and END is
	 * sent, so the activity goes on to the main screen (inferred from the END step's navigation).
	 */
	fun triggerOnShowMap() {
		viewModelScope.launch { stepChannel.emit(PostPurchaseState.END) }
	}

	/** The e-mail opt-in's answer: the next step is sent, carrying the choice. */
	fun entryUserEmailSubscription(subscribe: Boolean) = sendEmailChoice(subscribe)

	/** The notification step is over (answered, declined or left): the next step is sent. */
	fun finish() = sendEmailChoice(false)

	fun sendEmailChoice(choice: Boolean) {
		viewModelScope.launch { PostPurchaseQueueSender(this@PostPurchaseViewModel, choice).send() }
	}
}
