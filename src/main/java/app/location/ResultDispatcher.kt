/*
 * Routes several unrelated callbacks through one class. The kind chosen at construction picks
 * which branch each interface method runs and how payload is cast. handleResult covers a map state
 * restart and location updates that resume a waiting coroutine. The login callbacks either run a
 * plain Runnable or report to a login setup's view model. execute sends a location settings
 * request over a binder.
 */
package app.location

import android.os.Bundle
import android.os.DeadObjectException
import com.facebook.FacebookCallback as ErrorListener
import apicall.ListenerState
import apicall.ResultListener
import binding.ClientBinder
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.facebook.FacebookException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.TaskCompletionSource as ResultFuture
import coroutines.DrawableUtils
import app.login.model.ErrorInfo
import event.Event
import graph.CallbackAdapter
import com.facebook.GraphRequest as CapiRequest
import graph.RequestListener
import kotlin.coroutines.resume
import logging.ErrorLogger
import login.FacebookLoginSetup
import login.UserInfoCallback
import qc.MapLatLng
import model.ParcelableModel
import com.facebook.login.LoginResult as NavOptionsBuilder
import com.google.android.gms.location.LocationSettingsRequest
import updates.LocationHolder

/**
 * Shared callback whose behaviour is selected by [kind]; [payload] holds the
 * object the selected behaviour works on.
 */
class ResultDispatcher(val kind: Int, val payload: Any?) :
  ResultListener, ErrorListener<NavOptionsBuilder>, RequestListener {

  /**
   * Secondary constructor with the arguments swapped; the model becomes the payload.
   */
  constructor(source: ParcelableModel?, kind: Int) : this(kind, source)

  override fun handleResult(listener: Any?) {
    when (kind) {
      // Reopens the shared state and reads its handle under the same lock so both see one
      // consistent state; the start call runs outside the lock, and only when a handle exists.
      1 -> {
        val component = payload as FragmentBrowseMap
        val stateHolder = component.stateHolder
        val handle = synchronized(stateHolder) {
          stateHolder.closed = false
          (stateHolder.data as ListenerState).handle
        }
        if (handle != null) {
          (stateHolder.owner as AnimBuilder).start(handle, 2441)
        }
      }
      // Kind 2: the payload is a location result and the listener holds the pending request's
      // callback.
      2 -> {
        val holder = listener as LocationHolder
        val component = payload as LocationResult
        val callback = holder.source.callback
        if (callback != null) {
          // Only the newest location is used, and an empty result leaves the request waiting;
          // updates stop before resuming, so one fix ends the request.
          val location = component.locations.lastOrNull()
          if (location != null) {
            val provider = callback.provider
            provider.locationClient.stopUpdates()
            provider.currentLatLng = MapLatLng(location.latitude, location.longitude)
            val continuation = callback.continuation
            // Resuming only while active keeps the continuation from being resumed twice.
            if (continuation.isActive) {
              continuation.resume(provider.currentLatLng)
            }
          }
        }
      }
      else -> {
        // Any other kind: the payload is an availability report.
        val holder = listener as LocationHolder
        val component = payload as LocationAvailability
        val callback = holder.source.callback
        // When location becomes unavailable, updates stop and the waiter gets null instead of a
        // position; a report saying it is available changes nothing.
        if (callback != null && !component.isLocationAvailable) {
          callback.provider.locationClient.stopUpdates()
          val continuation = callback.continuation
          if (continuation.isActive) {
            continuation.resume(null)
          }
        }
      }
    }

  }

  override fun onCancel() {
    when (kind) {
      // Kind 0 runs the payload Runnable for cancel, error and success alike; every other kind
      // expects a login setup as payload.
      0 -> {
        (payload as Runnable).run()
      }
      else -> {
        // Cancelling posts an error event with code 4 and no message, but only when a login
        // listener is attached.
        val localRefreshHandler = (payload as FacebookLoginSetup).loginListener
        if (localRefreshHandler != null) {
          localRefreshHandler.viewModel
            .errorEvents.postValue(
              Event(ErrorInfo(4, null)))
        }
      }
    }

  }

  override fun onError(error: FacebookException) {
    when (kind) {
      0 -> {
        (payload as Runnable).run()
      }
      else -> {
        val localRefreshHandler = (payload as FacebookLoginSetup).loginListener
        if (localRefreshHandler != null) {
          val message = error.message
          ErrorLogger.log("message: " + error.message)
          // A message containing CONNECTION_FAILURE maps to the no-internet string; any other
          // message, including null, passes null to showError.
          val resourceId = if ((message != null && message.contains(
              "CONNECTION_FAILURE"))
          ) R.string.generic_error_unable_to_connect_to_internet_please_try_again_later else null
          localRefreshHandler.viewModel.showError(
                                   resourceId)
        }
      }
    }

  }

  override fun onSuccess(result: NavOptionsBuilder) {
    when (kind) {
      0 -> {
        (payload as Runnable).run()
      }
      else -> {
        // On success the token drives a Graph request for the current user ("me"), limited to name
        // and email, whose response reaches UserInfoCallback through adapter kind 2.
        val loginResult = result as NavOptionsBuilder
        val accessToken = loginResult.accessToken
        val token = accessToken.token
        val userInfoCallback = UserInfoCallback(payload as FacebookLoginSetup, token)
        val callback = CallbackAdapter(2, userInfoCallback)
        val request = CapiRequest(accessToken, "me", null, null, callback)
        val bundle = Bundle()
        bundle.putString("fields", "name,email")
        request.parameters = bundle
        // The request runs asynchronously, so this returns before any user data arrives.
        request.executeAsync()
      }
    }

  }

  @Throws(DeadObjectException::class)
  override fun execute(client: ClientBinder?, `object`: Any?) {
    // The payload must be the settings request; a null one fails the argument check before any
    // binder work.
    val settingsRequest = payload as LocationSettingsRequest?

    val locationClient = client as LocationClientImpl?

    val callback = `object` as ResultFuture<*>
    DrawableUtils.checkArgument("locationSettingsRequest can't be null",
                                settingsRequest != null)
    // The client must be non-null, or the !! throws before the service is reached.
    val service = locationClient!!.getService() as OverviewClickListener
    // The completion source is wrapped in a stub whose binder is written after the request, so the
    // service can report back through it.
    val callbackStub = ResultStub(callback)
    val parcel = service.obtainParcel()
    ParcelHelper.writeParcelable(parcel, settingsRequest)
    parcel.writeStrongBinder(callbackStub)
    // A null string closes the argument list; the order of writes has to match what the receiving
    // side reads.
    parcel.writeString(null)
    // A DeadObjectException from this transaction propagates to the caller, as the method
    // declares.
    service.transact(parcel, 63)
  }
}
