package app.ui

import app.activity.BaseDisposableActivity
import app.analytics3.EventTrackingManager
import app.di.ViewModelComponent
import app.order.listeners.ContextAttachListener
import app.order2.AuthRepository
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity

/**
 * Base of the screens injected by index: [activityIndex] picks the ContextAttachListener case
 * (index + 3) that injects this screen once its context is available.
 */
abstract class BaseActivity(val activityIndex: Int) : BaseDisposableActivity() {
    private var injected2 = false

    init {
        addOnContextAvailableListener(ContextAttachListener(this, activityIndex + 3))
    }

    /**
     * Fills the token manager, and the fields of the screen that declares more, from the
     * activity-level component, once.
     */
    override fun injectMembers() {
        if (!injected2) {
            injected2 = true
            val component = generatedComponent() as ViewModelComponent
            tokenManager = component.singletonComponent.tokenManagerProvider.get() as AuthRepository
            if (this is TrackingConsentActivity) {
                eventTrackingManager = EventTrackingManager
            }
        }
    }
}
