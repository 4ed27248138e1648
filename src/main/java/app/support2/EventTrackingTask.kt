/*
 * Runs one of two background jobs picked by the constructor: uploading each tracking payload and
 * handing the returned cookie to the SDK, or recomputing clusters while holding the algorithm's
 * write lock. doInBackground does the network or cluster work off the main thread. onPostExecute
 * then either clears d_2.q and resets d_2.r, or wraps the clusters in a ClusterGroup and queues it
 * on the renderer's handler. The SDK is held through a WeakReference, so a pending upload does not
 * keep it reachable.
 */
package app.support2

import android.os.AsyncTask
import android.util.Log
import clustering.ClusterManager
import co.datadome.sdk.d_2
import http.AppHelpers
import http.OverviewClickListener
import http.RequestBuilder
import json.JsonParser
import rendering.ClusterGroup
import rendering.ClusterRendererBase
import transport.Call
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Objects
import java.util.Random
import java.util.concurrent.locks.ReadWriteLock

/**
 * Background task with two modes: 0 uploads DataDome tracking events,
 * 1 recomputes the clusters of a [ClusterManager] and hands them to its renderer.
 */
class EventTrackingTask : AsyncTask<Any?, Any?, Any?> {
    /**
     * Any value other than 0 takes the cluster branch in both callbacks.
     */
    var mode: Int

    // WeakReference to the SDK in mode 0, the cluster manager in mode 1
    val target: Any

    constructor(sdk: d_2) : super() {
        mode = 0
        target = WeakReference(sdk)
    }

    constructor(clusterManager: ClusterManager) : super() {
        mode = 1
        target = clusterManager
    }

    /**
     * variant is ignored, so this behaves exactly like the single-argument constructor.
     */
    constructor(clusterManager: ClusterManager, variant: Int) : this(clusterManager)

    override fun doInBackground(vararg params: Any?): Any? {
        val target = target
        when (mode) {
            0 -> {
                val sdkRef = target as WeakReference<*>
                // Nothing is sent if the SDK has already been collected or no payloads were
                // passed, and null is returned.
                if (sdkRef.get() as d_2? != null && params.isNotEmpty()) {
                    for (param in params) {
                        val call = try {
                            Log.i("DataDome", "Logging events")
                            val client = AppHelpers()
                            val interceptor =
                                TrafficStatsInterceptor(Random().nextInt(1000))
                            client.interceptors.add(interceptor)
                            val httpClient = OverviewClickListener(client)
                            val requestBuilder = RequestBuilder()
                            requestBuilder.method(
                                "POST",
                                (param as DataDomeDeviceInfo).buildPayload(),
                            )
                            requestBuilder.url("https://api-sdk.datadome.co/sdk/")
                            val request = requestBuilder.build()
                            // This runs synchronously, which is acceptable here because it is
                            // already on the background thread.
                            Call(httpClient, request, false).execute()
                        } catch (e: Exception) {
                            Log.e("DataDome", "Event Tracker", e)
                            // A payload that fails to send is logged and skipped, so the remaining
                            // payloads are still attempted.
                            continue
                        }

                        val responseCode = call.code
                        val result = call.body
                        try {
                            // Only a 200 response with a body is parsed. Any other code, such as
                            // 403, is logged as a failure.
                            if (responseCode == 200 && result != null) {
                                val response = JsonParser().parse(result.string()) as Map<*, *>
                                val sdk = sdkRef.get() as d_2?
                                val cookie = response["cookie"]
                                // A response without a cookie throws here and ends in the catch
                                // below, which still closes the call.
                                Objects.requireNonNull(cookie)
                                sdk!!.g(cookie as String)
                                call.close()
                                // d_2.p is set on both the success and the failure branch, but not
                                // when parsing throws.
                                d_2.p = Date()
                            } else {
                                call.close()
                                d_2.p = Date()
                                EventLog.log("Failed sending tracking payload $result")
                                EventLog.log("Failed sending tracking payload with code $responseCode")
                            }
                        } catch (e: Exception) {
                            call.close()
                            Log.e("DataDome", "Event Tracker", e)
                        }
                    }
                }
                return null
            }
            else -> {
                val store = (target as ClusterManager).algorithm
                (store.lock as ReadWriteLock).writeLock().lock()
                try {
                    // params[0] must be a Float or null, otherwise the cast throws.
                    return store.getClusters(params[0] as Float?)
                } finally {
                    store.unlock()
                }
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        when (mode) {
            0 -> {
                // This runs on the main thread after every upload batch, whatever each payload's
                // outcome.
                d_2.q.clear()
                d_2.r = false
            }
            else -> {
                val clusters = result as Set<*>?
                val handler = ((target as ClusterManager).renderer as ClusterRendererBase).handler
                // nextTask is assigned while holding the handler's monitor. The message is sent
                // only after that lock is released.
                synchronized(handler) {
                    handler.nextTask = ClusterGroup(handler.renderContext, clusters)
                }
                handler.sendEmptyMessage(0)
            }
        }
    }
}
