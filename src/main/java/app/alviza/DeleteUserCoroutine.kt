/*
 * Deletes the user's account. It builds a DeleteUserRequest from the hashed device ID, plus the
 * advertising ID when ad tracking is not limited. It sends the request through the repository and
 * reports the outcome as Event values on the view model's LiveData.
 */
package app.alviza

import android.content.Context
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import animation.DeviceIdProvider
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteUser(context: Context, viewModel: PrivacyActionViewModel) {
        val deviceId = withContext(Dispatchers.IO) {
            DeviceIdProvider.getDeviceIdHash()
        }
        // Any exception while reading the advertising ID falls back to a null ad ID. The
        // repository call sits outside this try, so its failures arrive in deleteUserResult
        // instead.
        val deleteUserResult = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).let {
                DeleteUserRequest(if (!it.isLimitAdTrackingEnabled) it.id else null, deviceId)
            }
        } catch (e: Exception) {
            DeleteUserRequest(null, deviceId)
        }.let {
            viewModel.repository.deleteUser(it)
        }

        deleteUserResult.onSuccess {
            // The session is cleared before the success event is posted, so observers already see
            // it empty. postValue is used because this runs off the main thread.
            viewModel.userSession.clear()
            viewModel.deleteUserSuccess.postValue(Event(it))
        }

        deleteUserResult.exceptionOrNull()?.let {
            viewModel.deleteUserError.postValue(Event(it))
        }
    }
