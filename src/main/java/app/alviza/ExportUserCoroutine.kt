/*
 * Requests an export of the user's data to the given e-mail. It builds an ExportUserRequest with
 * the hashed device ID, plus the advertising ID unless ad tracking is limited. It then posts the
 * repository's success or error as an Event on the view model.
 */
package app.alviza

import android.content.Context
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import animation.DeviceIdProvider
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportUser(context: Context, email: String, viewModel: PrivacyActionViewModel) {
        val deviceId = withContext(Dispatchers.IO) {
            DeviceIdProvider.getDeviceIdHash()
        }
        // getAdvertisingIdInfo runs on the caller's dispatcher, and any exception from it gives a
        // null ad ID. Repository failures come back through exportUserResult instead.
        val exportUserResult = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).let {
                ExportUserRequest(email, if (!it.isLimitAdTrackingEnabled) it.id else null, deviceId)
            }
        } catch (e: Exception) {
            ExportUserRequest(email, null, deviceId)
        }.let {
            viewModel.repository.exportUser(it)
        }

        exportUserResult.onSuccess {
            viewModel.exportUserSuccess.postValue(Event(it))
        }

        exportUserResult.exceptionOrNull()?.let {
            viewModel.exportUserError.postValue(Event(it))
        }
    }
