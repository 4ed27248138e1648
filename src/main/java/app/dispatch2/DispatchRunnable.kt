/*
 * Runs one of many small deferred jobs, picked by an integer id, on whatever thread or executor
 * runs this Runnable. Each job casts the single target object to the type it needs and then calls
 * into it, whether that is a screen, a view helper or a library component. The largest job, id 13,
 * turns an app-events GraphRequest into Conversions API events, adds them to CapiSender's shared
 * list, and posts up to ten of them as JSON to the cloud bridge endpoint, reporting the result
 * through a FilterAdapterCallback. Several library jobs run inside CrashShieldHandler, which skips
 * the work while the class is flagged and takes any throwable. Ids with no case fall through to a
 * service-timeout handler that expects a Pair of intent and TaskCompletionSource.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import app.layout.FilterAdapterCallback
import app.address.LoadingDialogHost
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField as AppEventField
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests as CapiSender
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer as CapiTransformer
import com.facebook.appevents.cloudbridge.CustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPISection as CustomEventSection
import com.facebook.appevents.cloudbridge.AppEventType as EventType
import com.facebook.appevents.cloudbridge.OtherEventConstants as OtherField
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.facebook.appevents.codeless.CodelessManager as IndexingManager
import be.IndexingTask
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1zSDK
import com.appsflyer.internal.AFf1bSDK
import com.braze.ui.BrazeFeedFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import fk.ProgressTracker
import app.ui.ViewUtils
import com.facebook.internal.Logger as SdkLog
import ji.ClearTextIconDelegate
import ji.DropdownIconDelegate
import com.facebook.appevents.suggestedevents.ViewObserver as ViewScanner
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.codeless.internal.ViewHierarchy
import lf.ChannelHandler
import com.facebook.internal.Utility
import app.auth.SettingsFetcher
import app.auth.StatusCheck
import app.auth.StatusProbe
import mf.TaskExecutor
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.discover.view.CarouselBucketView
import ve.PopupController
import we.FlushTask
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.facebook.internal.AttributionIdentifiers as AttributionLookup
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior as LogBehavior
import com.facebook.FacebookSdk as SdkConfig
import xf.FillDirection
import xf.PrefsQueue
import app.checkout3.SnackbarHelper
import com.facebook.appevents.AppEventQueue as EventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.AppEventCollection as PendingEvents
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * taskId picks the job and target is the object it acts on, so the two must match. Each case casts
 * target without a check, so a wrong type throws ClassCastException when run() executes, not when
 * the runnable is built.
 */
class DispatchRunnable(
    val taskId: Int,
    val target: Any?,
) : Runnable {

    /**
     * Cases are not in numeric order. Any id not listed, including negative ones, takes the else
     * branch at the end.
     */
    override fun run() {
        when (taskId) {

            // Side sheet settle step: the posted flag is cleared first. The behaviour's
            // continueSettling is then called with the target state while the drag helper reports
            // it is still moving. Otherwise a sheet still in state 2 is set straight to the target
            // state.
            24 -> {
                val behavior = target as FillDirection
                behavior.isPosted = false
                val sibling = behavior.dragHelper
                if (sibling != null && sibling.continueSettling(true)) {
                    behavior.continueSettling(behavior.targetState)
                } else {
                    val sideSheet = behavior.sheetBehavior as SideSheetBehavior<*>
                    // Only state 2 is replaced, so a sheet already resting in another state keeps
                    // it.
                    if (sideSheet.state == 2) {
                        sideSheet.state = behavior.targetState
                    }
                }
            }

            // The graph path must split into exactly two parts on '/'. For example 'id/activities'
            // gives two and proceeds, while 'activities' or 'a/b/c' goes to the error log at the
            // end of this case without sending anything.
            13 -> {
                val dispatchThreadImpl = target as GraphRequest
                val components = dispatchThreadImpl.graphPath?.split("/")
                val errorBehavior = LogBehavior.DEVELOPER_ERRORS
                if (components != null && components.size == 2) {
                    val url: String
                    try {
                        // Reading credentials before they are set throws
                        // UninitializedPropertyAccessException. That is logged and ends the job
                        // before any event is built or queued. The URL is the bridge URL followed
                        // by /capi/, the dataset id and /events.
                        val credentials = CapiSender.credentials
                        url = credentials.cloudBridgeURL + "/capi/" + credentials.datasetID + "/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        SdkLog.log(
                            errorBehavior,
                            "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s",
                            e
                        )
                        return
                    }
                    val request = dispatchThreadImpl.graphObject
                    val env = LogBehavior.APP_EVENTS
                    // Stays null unless the request has a JSON body of type install or custom that
                    // yields at least one event; null means nothing is queued or sent below.
                    var graphRequests: List<Map<String, Any>>? = null
                    if (request != null) {
                        // The JSON body is flattened into a mutable map so the request tag can sit
                        // beside the other keys under custom_events. The tag must be non-null for
                        // the cast to Any.
                        val stringRequest = Utility.convertJSONObjectToHashMap(request).toMutableMap()
                        stringRequest["custom_events"] = dispatchThreadImpl.tag as Any
                        // One 'key : value' line per entry, built only for the APP_EVENTS log
                        // below.
                        val stringRequestDetails = StringBuilder().apply {
                            stringRequest.keys.forEach { key ->
                                append(key)
                                append(" : ")
                                append(stringRequest[key])
                                append(System.getProperty("line.separator"))
                            }
                        }
                        SdkLog.log(
                            env,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n",
                            stringRequestDetails
                        )
                        // userDataKeys and customDataKeys become the shared user_data and app_data
                        // sections, eventDetailsArray holds one map per parsed custom event, and
                        // platformFields holds the other recognised top-level keys.
                        val userDataKeys = LinkedHashMap<String, Any>()
                        val customDataKeys = LinkedHashMap<String, Any>()
                        val eventDetailsArray = ArrayList<Map<String, Any>>()
                        val platformFields = LinkedHashMap<String, Any>()

                        // The event key must be present and a String, or the cast throws. Only the
                        // two names tested here are transformed; any other value gives OTHER,
                        // which builds no request.
                        val event = stringRequest["event"] as String
                        val eventType = when {
                            event == "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
                            event == "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
                            else -> EventType.OTHER
                        }

                        if (eventType != EventType.OTHER) {
                            // Each top-level key is routed by table lookup: a user or app data
                            // field goes to the library call; for a CUSTOM request the
                            // custom_events string is parsed into events; otherwise the key is
                            // kept only if it is a recognised other field. Keys matching none of
                            // these are dropped.
                            for ((payLoadParamKey, payLoadParamValue) in stringRequest) {
                                val payLoadField = AppEventField.values().firstOrNull { it.rawValue == payLoadParamKey }
                                if (payLoadField != null) {
                                    // The library keeps its field table private; its own call puts the field
                                    // in user_data or app_data (USER_DATA's JSON entries merged flat).
                                    CapiTransformer.transformAndUpdateAppAndUserData(userDataKeys, customDataKeys, payLoadField, payLoadParamValue)
                                } else {

                                    val isCustomEvent = payLoadParamKey == "custom_events"
                                    val isEventListString = payLoadParamValue is String

                                    // Every non-field key goes this way except the custom_events
                                    // string of a CUSTOM request. So for an install request,
                                    // custom_events is kept only if it is itself a recognised
                                    // other field.
                                    if (eventType != EventType.CUSTOM || !isCustomEvent || !isEventListString) {
                                        if (OtherField.values().firstOrNull { it.rawValue == payLoadParamKey } != null) {
                                            platformFields[payLoadParamKey] = payLoadParamValue
                                        }
                                    } else {

                                        // The string is expected to hold a JSON array of event
                                        // objects; each object is turned into a map before its
                                        // attributes are mapped.
                                        val graphApiEventList = ArrayList<Map<String, Any>>()

                                        val eventsObject = payLoadParamValue as String
                                        var eventList: List<Map<String, Any>>? = null
                                        var parsed = true
                                        // Parsing the JSON string into a JSONArray
                                        try {
                                            val eventObjectArray = JSONArray(eventsObject)
                                            // convert JSONArray to a list of JSON strings, one per event
                                            for (eventDetailsValue in Utility.convertJSONArrayToList(eventObjectArray)) {
                                                // convert each JSON object string to a map
                                                val eventObjectData = JSONObject(eventDetailsValue)
                                                graphApiEventList.add(Utility.convertJSONObjectToHashMap(eventObjectData))
                                            }
                                        } catch (e: JSONException) {
                                            SdkLog.log(
                                                env,
                                                "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s",
                                                eventsObject,
                                                e
                                            )
                                            // On a parse error nothing from this string is used,
                                            // not even events parsed before the bad one, because
                                            // eventList stays null.
                                            parsed = false
                                        }
                                        if (parsed && graphApiEventList.isNotEmpty()) {
                                            val transformedEvents = ArrayList<Map<String, Any>>()
                                            for (payLoadEvent in graphApiEventList) {
                                                val customEventAttributesFields = LinkedHashMap<String, Any>()
                                                val eventDetails = LinkedHashMap<String, Any>()
                                                // Only attributes named in CustomEventField that
                                                // also have an entry in customEventTransformations
                                                // are used; any other attribute is skipped without a
                                                // log.
                                                for (anAttributeKey in payLoadEvent.keys) {
                                                    val anyCommonField = CustomEventField.values().firstOrNull { it.rawValue == anAttributeKey }
                                                    val parameterMeta = anyCommonField?.let { CapiTransformer.customEventTransformations[it] }
                                                    if (anyCommonField != null && parameterMeta != null) {
                                                        val targetPayload = parameterMeta.field
                                                        val section = parameterMeta.section
                                                        // A non-null section means the value goes into the
                                                        // event's custom_data block. Only CUSTOM_DATA is
                                                        // handled, so values for other sections are dropped.
                                                        if (section != null) {
                                                            if (section == CustomEventSection.CUSTOM_DATA) {
                                                                customEventAttributesFields[targetPayload.rawValue] =
                                                                    CapiTransformer.transformValue(
                                                                        anAttributeKey,
                                                                        payLoadEvent[anAttributeKey] as Any,
                                                                    ) as Any
                                                            }
                                                        } else {
                                                            // A null section means a top-level event key. Only
                                                            // event name and event time are handled. A value of
                                                            // the wrong type throws ClassCastException, which is
                                                            // logged and skips just that attribute, not the
                                                            // event.
                                                            try {
                                                                val targetKey = targetPayload.rawValue
                                                                // The nullable cast throws for a non-String name,
                                                                // which the catch below logs.
                                                                if (anyCommonField == CustomEventField.EVENT_NAME && payLoadEvent[anAttributeKey] as String? != null) {
                                                                    var valueName = payLoadEvent[anAttributeKey] as String
                                                                    // standard event names are replaced by their CAPI names
                                                                    if (CapiTransformer.standardEventTransformations.containsKey(valueName)) {
                                                                        // A standard name listed in
                                                                        // standardEventTransformations is replaced by that
                                                                        // entry's raw value, and a null entry gives an empty
                                                                        // name. Names not in the table pass through
                                                                        // unchanged.
                                                                        valueName = CapiTransformer.standardEventTransformations[valueName]?.rawValue ?: ""
                                                                    }
                                                                    eventDetails[targetKey] = valueName
                                                                    // Skips the event-time check, which cannot match an
                                                                    // event-name field anyway.
                                                                    continue
                                                                }
                                                                // The event time must be an Int. For example, a Long
                                                                // or String value fails the cast, is logged, and
                                                                // leaves the event without a time.
                                                                if (anyCommonField == CustomEventField.EVENT_TIME && payLoadEvent[anAttributeKey] as Int? != null) {
                                                                    eventDetails[targetKey] = CapiTransformer.transformValue(
                                                                        anAttributeKey,
                                                                        payLoadEvent[anAttributeKey] as Any,
                                                                    ) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                SdkLog.log(
                                                                    env,
                                                                    "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents ClassCastException: \n %s ",
                                                                    e.stackTraceToString(),
                                                                )
                                                            }
                                                        }
                                                    }
                                                }

                                                // custom_data is added only when at least one
                                                // attribute went there, so events without such
                                                // attributes carry no custom_data key.
                                                if (customEventAttributesFields.isNotEmpty()) {
                                                    eventDetails["custom_data"] = customEventAttributesFields
                                                }
                                                // Every parsed event is kept, even one whose map
                                                // ended up empty.
                                                transformedEvents.add(eventDetails)
                                            }
                                            eventList = transformedEvents
                                        }
                                        eventList?.let {
                                            eventDetailsArray.addAll(it)
                                        }
                                    }
                                }
                            }
                        }
                        // Fields common to every outgoing event: action_source is fixed to app,
                        // and the user and app data maps are placed by reference, so all events of
                        // one request share them. Recognised other fields are put in last and
                        // replace any earlier key of the same name.
                        if (eventType != EventType.OTHER) {
                            val installTimeValue = stringRequest["install_timestamp"]
                            val commonEventDetails = LinkedHashMap<String, Any>()
                            commonEventDetails["action_source"] = "app"
                            commonEventDetails["user_data"] = userDataKeys
                            commonEventDetails["app_data"] = customDataKeys
                            commonEventDetails.putAll(platformFields)

                            graphRequests = when (eventType) {
                                // An install becomes a single MobileAppInstall event timed by
                                // install_timestamp. Without that key no event is built and
                                // nothing is sent.
                                EventType.MOBILE_APP_INSTALL -> {
                                    if (installTimeValue != null) {
                                        val transformedEvent = LinkedHashMap<String, Any>()
                                        transformedEvent.putAll(commonEventDetails)
                                        transformedEvent["event_name"] = "MobileAppInstall"
                                        transformedEvent["event_time"] = installTimeValue
                                        listOf(transformedEvent)
                                    } else {
                                        null
                                    }
                                }

                                // A custom batch becomes one event per parsed entry. Each event
                                // starts from the common fields and is then overlaid by its own
                                // details, so per-event keys win; for example, three parsed
                                // entries give three events. An empty batch builds none.
                                EventType.CUSTOM -> {
                                    if (eventDetailsArray.isNotEmpty()) {
                                        val eventsData = eventDetailsArray
                                            .map { eventDetails ->
                                                LinkedHashMap<String, Any>().apply {
                                                    putAll(commonEventDetails)
                                                    putAll(eventDetails)
                                                }
                                            }
                                        eventsData
                                    } else null
                                }

                                else -> null
                            }
                        }
                    }

                    // Runs only when at least one event was built, so the shared list always has
                    // an entry when the send count is taken below.
                    graphRequests?.let { transformedEvents ->
                        CapiSender.transformedEvents.addAll(transformedEvents)
                        // keep at most the 1000 newest events
                        val countToRemove = Math.max(0, CapiSender.transformedEvents.size - 1000)
                        // For example, 995 queued plus 12 new gives 1007, so the 7 oldest are
                        // dropped and 1000 remain.
                        if (countToRemove > 0) {
                            CapiSender.transformedEvents =
                                CapiSender.transformedEvents.drop(countToRemove) as MutableList<Map<String, Any>>
                        }

                        // send at most 10 events per request
                        val sendCount = Math.min(CapiSender.transformedEvents.size, 10)
                        // The events to send are copied out, then cleared from the front of the
                        // shared list. With 1000 queued this sends entries 0 to 9 and leaves 990
                        // in the list for later runs to take.
                        val list = CapiSender.transformedEvents.slice(IntRange(0, sendCount - 1))
                        CapiSender.transformedEvents.subList(0, sendCount).clear()
                        val data = JSONArray(list)
                        val payloads = LinkedHashMap<String, Any?>()
                        payloads["data"] = data
                        // The access key goes into the body beside the data array. The log below
                        // uses a separate parse of the body with the key removed, so the body that
                        // is sent keeps it.
                        payloads["accessKey"] = CapiSender.credentials.accessKey
                        val jsonBody = JSONObject(payloads)

                        val loggedBody = JSONObject(jsonBody.toString())
                        loggedBody.remove("accessKey")
                        SdkLog.log(
                            env,
                            "CAPITransformerWebRequests",
                            "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                            url,
                            dispatchThreadImpl,
                            loggedBody.toString(2),
                        )

                        val payloadString = jsonBody.toString()
                        val headers = mapOf(Pair("Content-Type", "application/json"))
                        // The callback is built with the batch just removed from the list. Later
                        // it receives either the response text and HTTP code, or null and 503 when
                        // the host cannot be resolved.
                        val connectionCallback = FilterAdapterCallback(17, list)
                        var exception: UnknownHostException? = null
                        // UnknownHostException is caught before IOException, which it extends, so
                        // a lookup failure takes the retry path instead of the plain failure log.
                        try {
                            (URL(url).openConnection() as HttpURLConnection).run {
                                requestMethod = "POST"
                                headers.keys.forEach { propertyKey ->
                                    setRequestProperty(propertyKey, headers[propertyKey])
                                }
                                // True here, since the method was just set to POST.
                                doOutput = requestMethod == "POST" || requestMethod == "PUT"
                                // Only the connect timeout is set, to 60 seconds; reads use the
                                // connection's default.
                                connectTimeout = 60000
                                val bufferedStream = BufferedOutputStream(outputStream)
                                val writer = BufferedWriter(OutputStreamWriter(bufferedStream, "UTF-8"))
                                writer.write(payloadString)
                                writer.flush()
                                writer.close()
                                bufferedStream.close()
                                val stringBuilder = StringBuilder()
                                // The body is read only for 200 or 202. Other codes leave an empty
                                // response string, but the code is still logged and passed to the
                                // callback.
                                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_ACCEPTED) {
                                    BufferedReader(InputStreamReader(inputStream, "UTF-8")).use { reader ->
                                        var line = reader.readLine()
                                        while (line != null) {
                                            stringBuilder.append(line)
                                            line = reader.readLine()
                                        }
                                    }
                                }

                                val response = stringBuilder.toString()

                                SdkLog.log(
                                    env,
                                    "CAPITransformerWebRequests",
                                    "\nResponse Received: \n%s\n%s",
                                    response,
                                    responseCode,
                                )

                                // Called on this thread after the response is logged, for every
                                // code the server returned.
                                connectionCallback.invoke(response, responseCode)
                            }
                        } catch (e: UnknownHostException) {
                            exception = e
                        } catch (e: IOException) {
                            SdkLog.log(
                                errorBehavior,
                                "CAPITransformerWebRequests",
                                "Send to server failed: \n%s",
                                e.toString(),
                            )
                            // Other I/O failures are logged and end the job here; the callback is
                            // not called for them.
                            return
                        }
                        // retry
                        exception?.let {
                            SdkLog.log(
                                env,
                                "CAPITransformerWebRequests",
                                "Connection failed, retrying: \n%s",
                                it.toString(),
                            )
                            // An unresolved host is reported to the callback as code 503 with no
                            // body.
                            connectionCallback.invoke(null, 503)
                        }
                    }
                } else {
                    // Reached when the graph path is missing or does not split into exactly two
                    // parts; only the request is logged.
                    SdkLog.log(
                        errorBehavior,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        dispatchThreadImpl,
                    )
                }
            }

            2 -> {
                val carouselBucketView = target as CarouselBucketView
                // Hands the view to its class's scheduleRemoval.
                CarouselBucketView.scheduleRemoval(carouselBucketView)
            }

            // The handler is submitted to its own executor, so the work runs there and not on this
            // thread. The executor field must be a TaskExecutor for the cast to succeed.
            22 -> {
                val dispatcherImpl = target as ChannelHandler
                // The built task is handed to the executor instead of running on this thread.
                // The library's task around the handler (a shortened class, f_2 kind 23, not
                // identified) is the handler itself here.
                val logger = dispatcherImpl
                (dispatcherImpl.executor as TaskExecutor).submit(logger)
            }

            6 -> {
                val activity = target as WebViewActivity
                // Goes through the back dispatcher, so registered back callbacks run before the
                // activity's default back handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            3 -> {
                val activity = target as AutoRefundActivity
                // Same back handling as the web view case, for the refund screen.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            5 -> {
                val activity = target as AddVoucherActivity
                (activity.binding.voucherCodeInput as EditText).requestFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val editText = activity.binding.voucherCodeInput as EditText
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }

            4 -> {
                val activity = target as OrderListActivity
                // Reloads the list on the activity from this job.
                activity.loadOrderList()
            }

            10 -> {
                AFf1bSDK.a(target as AFf1bSDK)
            }

            15 -> {
                val senderToChallengeFlow = target as IndexingTask
                // Starts the task inside CrashShieldHandler. While the class is flagged as
                // crashing nothing runs, and any throwable is passed to the handler instead of
                // reaching the thread.
                if (!CrashShieldHandler.isObjectCrashing(IndexingTask::class.java)) {
                    try {
                        senderToChallengeFlow.start()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, IndexingTask::class.java)
                    }
                }
            }

            21 -> {
                val senderToChallengeFlow = target as FlushTask
                // Same crash-shield guard as id 15, around the flush task's execute.
                if (!CrashShieldHandler.isObjectCrashing(FlushTask::class.java)) {
                    try {
                        senderToChallengeFlow.execute()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, FlushTask::class.java)
                    }
                }
            }

            19 -> {
                // only fails when the target is missing
                target as PendingEvents
            }

            20 -> {
                // Repositions the popup through its controller.
                val activity = target as PopupController
                activity.updatePosition()
            }

            26 -> {
                val autoCompleteTextView = target as DropdownIconDelegate
                // The popup state is read once, so the end icon and wasPopupShowing are set from
                // the same value.
                val popupShowing = autoCompleteTextView.autoCompleteTextView.isPopupShowing
                autoCompleteTextView.setEndIconChecked(popupShowing)
                autoCompleteTextView.wasPopupShowing = popupShowing
            }

            9 -> {
                AFa1dSDK.a(target as AFc1zSDK)
            }

            11 -> {
                // Hides the feed's refresh indicator; the fragment keeps its swipe layout private.
                (target as BrazeFeedFragment).view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(
                    com.braze.ui.R.id.braze_feed_swipe_container)?.isRefreshing = false
            }

            // Flushes the shared app-event queue for the given reason, under the same crash-shield
            // guard keyed to the queue class.
            12 -> {
                val reason = target as FlushReason
                if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.flush(reason)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventQueue::class.java)
                    }
                }
            }

            16 -> {
                // The observer keeps its activity reference private: target is that reference.
                val activity = target as java.lang.ref.WeakReference<*>
                // The activity may already have been collected. get() is read twice, and the scan
                // runs only when both reads give a root view and an activity.
                if (!CrashShieldHandler.isObjectCrashing(ViewScanner::class.java)) {
                    try {
                        try {
                            val rootView: View? = ViewUtils.getRootView(activity.get() as Activity?)
                            val currentActivity = activity.get() as Activity?
                            if (rootView != null && currentActivity != null) {
                                for (view in SuggestedEventViewHierarchy.getAllClickableViews(rootView)) {
                                    // Sensitive views are skipped, and only text of 1 to 300
                                    // characters qualifies. For example, a 301-character or empty
                                    // label gets no listener.
                                    if (!SensitiveUserDataUtils.isSensitiveUserData(view)) {
                                        val replyString: String = ViewHierarchy.getTextOfView(view)
                                        if (replyString.isNotEmpty() && replyString.length <= 300) {
                                            val localClassName: String = currentActivity.localClassName
                                            // Each qualifying clickable view gets a listener
                                            // tagged with the root view and the activity's local
                                            // class name.
                                            ViewOnClickListener.attachListener(
                                                view,
                                                rootView,
                                                localClassName,
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // failures while reading the view tree are ignored
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ViewScanner::class.java)
                    }
                }
            }

            27 -> {
                val senderToChallengeFlow = target as ProgressTracker
                // Marks the tracker as no longer running.
                senderToChallengeFlow.setRunning(false)
            }

            0 -> {
                val senderToChallengeFlow = target as PurchaseSuccessViewModel
                // postValue hands the value to observers on the main thread, so this job may run
                // on any thread.
                senderToChallengeFlow.continueEvent.postValue(true)
            }

            7 -> {
                val senderToChallengeFlow = target as SnackbarHelper
                senderToChallengeFlow.showSnackbar()
            }

            1 -> {
                val senderToChallengeFlow = target as BrowseBucketViewModel
                // Tracks the bucket screen only when a bucket type is set; with none, no event is
                // sent.
                senderToChallengeFlow.bucketType?.let {
                    senderToChallengeFlow.analytics.trackEvent(
                        TrackingEvent.SCREEN_DISCOVER_BUCKET,
                        AnalyticsKey.TYPE,
                        it
                    )
                }
            }

            17 -> {
                // Calls the fetcher's static fetch with the fetcher itself.
                SettingsFetcher.fetch(target as SettingsFetcher)
            }

            18 -> {
                val senderToChallengeFlow = target as StatusCheck
                val context = senderToChallengeFlow.context
                // The probe runs on this thread, and the listener is then called with its result
                // on the same thread.
                val isAvailable = StatusProbe.check(context)
                senderToChallengeFlow.listener.onResult(isAvailable)
            }

            28 -> {
                val senderToChallengeFlow = target as PrefsQueue
                // The whole queue is written under the queue's own lock, so entries cannot change
                // mid-write. Each entry is followed by the separator; for example [a, b] with ','
                // gives 'a,b,', and an empty queue stores an empty string.
                synchronized(senderToChallengeFlow.queue as ArrayDeque<*>) {
                    val prefs = (senderToChallengeFlow.prefs as SharedPreferences).edit()
                    val prefKey = senderToChallengeFlow.key as String
                    val stringSetValueBuilder = StringBuilder()
                    for (entry in senderToChallengeFlow.queue as ArrayDeque<String>) {
                        stringSetValueBuilder.append(entry).append(senderToChallengeFlow.separator as String)
                    }
                    // commit() writes to disk synchronously on this thread.
                    prefs.putString(prefKey, stringSetValueBuilder.toString()).commit()
                }
            }

            14 -> {
                // The target is the app id placed in front of the app_indexing_session graph path.
                val senderToChallengeFlow = target as String
                if (!CrashShieldHandler.isObjectCrashing(IndexingManager::class.java)) {
                    try {
                        val appEvent = Bundle()
                        val deviceInfo = AttributionLookup.getAttributionIdentifiers(SdkConfig.getApplicationContext())
                        val appIndexingSession = JSONArray()
                        // extinfo is a JSON array in fixed order: model, attribution id, the
                        // literal '0', emulator flag and locale. Empty strings keep the positions
                        // when a value is missing.
                        appIndexingSession.put(Build.MODEL ?: "")
                        if (deviceInfo?.attributionId != null) {
                            appIndexingSession.put(deviceInfo.attributionId)
                        } else {
                            appIndexingSession.put("")
                        }
                        appIndexingSession.put("0")
                        appIndexingSession.put(if (ViewUtils.isEmulator()) "1" else "0")
                        var currentConfigLocale: Locale? = null
                        try {
                            currentConfigLocale = SdkConfig.getApplicationContext().resources.configuration.locale
                        } catch (e: Exception) {
                            // falls back to the default locale below
                        }
                        val locale = currentConfigLocale ?: Locale.getDefault()
                        // For example, English in the US gives en_US; a locale with no country
                        // gives en_.
                        appIndexingSession.put(locale.language + "_" + locale.country)
                        val deviceInfoString: String = appIndexingSession.toString()

                        appEvent.putString("device_session_id", IndexingManager.getCurrentDeviceSessionID())
                        appEvent.putString("extinfo", deviceInfoString)

                        // Locale.US keeps the formatting independent of the device locale.
                        val graphPath = String.format(Locale.US, "%s/app_indexing_session", senderToChallengeFlow)
                        val jsonResponse: JSONObject? =
                            GraphRequest.newPostRequestWithBundle(null, graphPath, appEvent, null).executeAndWait().jsonObject
                        // A missing response, or one without the flag, counts as disabled.
                        val appIndexingEnabled: Boolean =
                            jsonResponse != null && jsonResponse.optBoolean("is_app_indexing_enabled", false)
                        // The manager keeps its session id, view indexer and checking flag private:
                        // only the indexing switch is set here.
                        IndexingManager.updateAppIndexing(appIndexingEnabled)
                    } catch (th3: Throwable) {
                        CrashShieldHandler.handleThrowable(th3, IndexingManager::class.java)
                    }
                }
            }

            8 -> {
                val senderToChallengeFlow = target as LoadingDialogHost
                // Dismisses the loading dialog only if one is set; a null dialog is skipped.
                senderToChallengeFlow.loadingDialog?.dismiss()
            }

            25 -> {
                val senderToChallengeFlow = target as ClearTextIconDelegate
                // Makes the clear-text icon visible.
                senderToChallengeFlow.setIconVisible(true)
            }

            else -> {
                // Every id not handled above lands here. Firebase keeps its bind request
                // package-private, so target is that request's intent and completion source.
                val bindRequest = target as Pair<android.content.Intent, com.google.android.gms.tasks.TaskCompletionSource<Void?>>
                // The log includes the intent's action, which can be null and then prints as null.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + bindRequest.first.action + " Releasing WakeLock."
                )
                // trySetResult completes the source with null only if it is not already complete,
                // so a regular completion and this timeout cannot both set it.
                bindRequest.second.trySetResult(null)
            }
        }
    }
}
