/*
 * Builds a Bundle that describes an app event for one application id. For custom events it also
 * stores the preprocessed, filtered events as a JSON string under "custom_events". The companion's
 * buildEventBundle passes the event list to buildCustomEventsJson on INSTANCE. Both methods first
 * check CrashShield, and on any Throwable they report to it and return null. The class also adapts
 * binders, keeps no cookies, casts results, reads the clock and drives a Compose label animation.
 */
package app.events

import android.os.Bundle
import android.os.IBinder

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color

import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.d7_2

import app.analytics.CrashShield
import app.common.Component
import app.convert.ByteConverter
import app.filters.EventPreprocessor
import app.flags.CoroutineRulesSource
import app.flags.RulesSettings
import app.model.AppEvent
import app.net.ActivityComponentImpl
import app.net.ApiResponse
import app.net.HttpUrl
import app.results.ResultConverter
import app.auth.RulesStore
import app.ui.compose.FieldState
import app.ui.compose.placeholderOpacitySpec
import app.update.AddressSpec
import app.update.AppUpdateServiceProxy
import app.update.ApplicationComponentImpl
import app.update.ClickHandler
import app.util.AppContext
import app.util.Checksums

import org.json.JSONArray

class EventHelper() :
    Component,
    ActivityComponentImpl,
    ApplicationComponentImpl,
    ResultConverter,
    CoroutineRulesSource,
    ByteConverter {

    companion object {
        /**
         * These eight companion objects are separate instances of a class that has no fields, and
         * buildEventBundle uses INSTANCE.
         */
        @JvmField val INSTANCE = EventHelper()
        @JvmField val COOKIE_JAR = EventHelper()
        @JvmField val APP_UPDATE_BINDER = EventHelper()
        @JvmField val FLAG_SOURCE = EventHelper()
        @JvmField val CLOCK = EventHelper()
        @JvmField val RESULT_CONVERTER = EventHelper()
        @JvmField val BYTE_CONVERTER = EventHelper()
        @JvmField val TRANSITION_SCOPE = EventHelper()

        @JvmStatic
        fun buildEventBundle(
            eventType: AppEventType,
            applicationId: String,
            appEvents: List<AppEvent>,
        ): Bundle? {
            // If CrashShield marks the class as crashing, no bundle is built. Callers get null, as
            // they also do when any later step throws.
            if (CrashShield.isObjectCrashing(EventHelper::class.java)) return null
            try {
                val eventDetailsJson = Bundle()
                eventDetailsJson.putString("event", eventType.value)
                eventDetailsJson.putString("app_id", applicationId)
                // Only CUSTOM_APP_EVENTS adds an event list; any other type yields a bundle
                // holding just "event" and "app_id".
                if (AppEventType.CUSTOM_APP_EVENTS == eventType) {
                    val eventsJsonArray = INSTANCE.buildCustomEventsJson(applicationId, appEvents)
                    // An empty array, such as when every event was filtered out, makes the method
                    // return null instead of a bundle without "custom_events". A null array makes
                    // the !! throw, and the catch below reports it and returns null.
                    if (eventsJsonArray!!.length() == 0) {
                        return null
                    }
                    eventDetailsJson.putString("custom_events", eventsJsonArray.toString())
                }
                return eventDetailsJson
            } catch (th: Throwable) {
                CrashShield.handleThrowable(EventHelper::class.java, th)
                return null
            }
        }
    }

    override fun get(): Any {
        RulesSettings.allFlags
        b7_2.c.a()
        return d7_2.J.b() as Long
    }

    /**
     * A null binder gives null. Otherwise a same-process object found under the descriptor is
     * returned if it is an AddressSpec, and any other case wraps the binder in an
     * AppUpdateServiceProxy.
     */
    override fun asInterface(binder: IBinder?): Any? {
        ClickHandler.value
        if (binder == null) return null
        val local = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
        return if (local is AddressSpec) local else AppUpdateServiceProxy(binder)
    }

    /**
     * Always returns an empty list, which matches saveCookies storing nothing.
     */
    override fun loadCookies(url: HttpUrl): List<Any?> = emptyList()

    /** Animates label and placeholder values towards [inputState] and hands them to [content]. */
    @Composable
    fun LabelTransition(
        inputState: FieldState,
        focusedColor: Color,
        unfocusedColor: Color,
        contentColor: @Composable (FieldState) -> Color,
        showLabel: Boolean,
        content: @Composable (
            labelProgress: Float,
            labelTextStyleColor: Color,
            labelContentColor: Color,
            placeholderOpacity: Float,
        ) -> Unit,
    ) {
        // One transition keyed on inputState drives all four values, so they animate together
        // whenever the field state changes.
        val transition = updateTransition(inputState)

        // The label progress is 1 for focused or non-empty fields and 0 only for an unfocused
        // empty one, reached over 150 ms.
        val labelProgress by transition.animateFloat(
            transitionSpec = { tween(durationMillis = 150) },
            label = "LabelProgress",
        ) {
            when (it) {
                FieldState.Focused -> 1f
                FieldState.UnfocusedEmpty -> 0f
                FieldState.UnfocusedNotEmpty -> 1f
            }
        }

        val placeholderOpacity by transition.animateFloat(
            transitionSpec = placeholderOpacitySpec,
            label = "PlaceholderOpacity",
        ) {
            when (it) {
                FieldState.Focused -> 1f
                // For an unfocused empty field, the placeholder is hidden when showLabel is true
                // and fully opaque otherwise; for example, showLabel=false gives 1f.
                FieldState.UnfocusedEmpty -> if (showLabel) 0f else 1f
                FieldState.UnfocusedNotEmpty -> 0f
            }
        }

        val labelTextStyleColor by transition.animateColor(
            transitionSpec = { tween(durationMillis = 150) },
            label = "LabelTextStyleColor",
        ) {
            when (it) {
                FieldState.Focused -> focusedColor
                else -> unfocusedColor
            }
        }

        // contentColor maps each state to its target color, so the caller picks the label content
        // color per state.
        val labelContentColor by transition.animateColor(
            transitionSpec = { tween(durationMillis = 150) },
            label = "LabelContentColor",
            targetValueByState = contentColor,
        )

        content(labelProgress, labelTextStyleColor, labelContentColor, placeholderOpacity)
    }

    fun buildCustomEventsJson(applicationId: String, appEvents: List<AppEvent>): JSONArray? {
        if (CrashShield.isObjectCrashing(this)) return null
        try {
            val eventsJsonArray = JSONArray()
            // The events are copied before EventPreprocessor.process, so the list handed to it is
            // not the caller's appEvents.
            val eventsToPersist = appEvents.toMutableList()
            EventPreprocessor.process(eventsToPersist)
            // This stays false unless settings exist for applicationId and allow implicit events.
            // A failed lookup is reported and leaves it false, so serialization still goes on.
            var shouldReduceEventProps = false
            if (!CrashShield.isObjectCrashing(this)) {
                try {
                    val serverConfiguration =
                        RulesStore.querySettings(applicationId, false)
                    shouldReduceEventProps = serverConfiguration != null && serverConfiguration.allowsImplicitEvents
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(this, th)
                }
            }
            for (event in eventsToPersist) {
                // An event passes when it has no checksum, or when its checksum equals one
                // recomputed from its JSON text; a null checksum always passes.
                val isImplicitEvent =
                    event.checksum == null ||
                        Checksums.compute(event.jsonObject.toString()) ==
                        event.checksum
                if (isImplicitEvent) {
                    // Non-implicit events are always kept; implicit ones are kept only when
                    // shouldReduceEventProps is true.
                    if (!event.isImplicit || shouldReduceEventProps) {
                        eventsJsonArray.put(event.jsonObject)
                    }
                } else {
                    // An event that fails the checksum check is not added to the array.
                    val message = "Event with invalid checksum: $event"
                    AppContext
                }
            }
            return eventsJsonArray
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
            return null
        }
    }

    /**
     * All four flags are ignored; this constructor only delegates to the no-argument one.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
    ) : this()

    // Cookies from responses are not kept.
    override fun saveCookies(url: HttpUrl, cookies: List<Any?>) {
    }

    /**
     * Casts to ApiResponse?, so null passes through and any other type throws ClassCastException.
     */
    override fun convert(value: Any?): Any? = value as ApiResponse?

    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
