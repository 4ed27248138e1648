/*
 * Uploads a batch of impression events for the current user as a suspendable block whose three
 * states are held in label. Step 0 checks preconditions, turns each event into a
 * TrackingEventRequest and calls postTrackingEvents; the outcome arrives either directly or in
 * step 1. A failure sets the tracker's postFailed flag and writes the events to the database
 * through DatabaseExecutor, finishing in step 2. The result is true only when the upload
 * succeeded, and postedRef carries that flag across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tracking

import app.analytics3.Impression
import app.database.DatabaseExecutor
import app.errors.reportError
import logging.ErrorLogger as Logger
import app.order2.OrderListCallable
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * 事件上传
 */
internal class PostTrackingEventsContinuation(
    private val repository: ImpressionTracker,
    private val events: List<Impression>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0
    /**
     * Saved before each suspension so the resumed step can read and return the same flag.
     */
    private lateinit var postedRef: Ref.BooleanRef

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        // Events whose serialization throws are reported and dropped, so three events with one
        // failure yield two requests.
        fun createEvents(): List<TrackingEventRequest> {
            val trackingRequests = mutableListOf<TrackingEventRequest>()

            events.forEach { event ->
                val jsonData = try {
                    Json.encodeToJsonElement(Impression.serializer(), event)
                } catch (e: SerializationException) {
                    reportError(null, e)
                    null
                }
                if (jsonData != null) {
                    trackingRequests.add(
                        TrackingEventRequest(
                            "IMPRESSIONS",
                            jsonData,
                            event.timestamp,
                            event.eventTime
                        )
                    )
                }
            }

            return trackingRequests
        }

        val posted: Ref.BooleanRef
        val outcome: Result<Any?>
        when (label) {
            0 -> {
                val userId = this.repository.userDataManager.currentUserData().userId
                // Returns false without posting when there is no user id, no events, or an earlier
                // post on this tracker has already failed.
                if (userId.isNullOrEmpty()) {
                    return false
                }
                if (events.isEmpty()) {
                    return false
                }
                if (this.repository.postFailed) {
                    return false
                }

                val trackingRequests = createEvents()
                posted = Ref.BooleanRef()
                // If every event failed to serialize there is nothing to send, and the still-false
                // flag is returned.
                if (trackingRequests.isEmpty()) {
                    return posted.element
                }

                val request = TrackingEventsRequest(userId, trackingRequests)

                this.postedRef = posted
                this.label = 1
                val response = this.repository.apiService.postTrackingEvents(request, this)
                if (response === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                outcome = Result<Any?>(response)
            }

            1 -> {
                posted = this.postedRef
                // The resumed value is the API's Result, while getOrThrow rethrows a failure
                // delivered through the resume itself.
                outcome = p1.getOrThrow() as Result<Any?>
            }

            2 -> {
                p1.getOrThrow()
                // The database write after a failed upload has finished, so this returns false
                // because posted was never set.
                return this.postedRef.element
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (outcome.isSuccess) {
            Logger.logMessage("POST: Success")
            posted.element = true
        }

        val e = outcome.exceptionOrNull()
        if (e != null) {
            // Set before storing, so later runs on this tracker return false at the precondition
            // check.
            this.repository.postFailed = true
            reportError(null, e)
            Logger.logError("API error", e)

            this.postedRef = posted
            // Step 2 is the resume point for the database write below.
            this.label = 2
            // Keep the events locally after a failed upload
            val orderRepository = repository.orderRepository
            val task = OrderListCallable(orderRepository, events, 0)
            if (DatabaseExecutor.execute(orderRepository.database, task, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return posted.element
    }

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = PostTrackingEventsContinuation(
        this.repository,
        this.events,
        completion as Continuation<Any?>
    )

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as PostTrackingEventsContinuation).invokeSuspend(Result.success(Unit))
    }
}
