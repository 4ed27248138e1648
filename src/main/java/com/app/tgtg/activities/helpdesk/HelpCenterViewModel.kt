package com.app.tgtg.activities.helpdesk

import managers.ContextHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskTopic
import app.helpdesk.OrderApiService
import app.navigation.destination.Destination
import app.tracking.UserRepository
import event.Event

/**
 * The help centre's state: the question picked, and the destination its fragment is sent to
 * (viewState, which HelpCenterFragment observes), each delivered once: the page it opens observes
 * viewState too, and must not open it again.
 */
class HelpCenterViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val orderApiService: OrderApiService,
) : ViewModel() {
    val tracker = EventTrackingManager
    val viewState = MutableLiveData<Event<Destination>>()
    var selectedQuestion: HelpDeskQuestion? = null
    // The topic the order screens hand in under the "helpcenter" extra; the question screen reads it.
    var helpDeskTopic: HelpDeskTopic? = null

    fun navigate(destination: Destination) {
        viewState.value = Event(destination)
    }

    // home4: the help centre's list (SwitchLambda 12)
    /** The picked topic's questions, as the help centre's list shows them (inferred). */
    val items: List<String>
        get() = helpDeskTopic?.questions?.map { ContextHolder.instance.appContext.getString(it.questionTxt) }.orEmpty()
}
