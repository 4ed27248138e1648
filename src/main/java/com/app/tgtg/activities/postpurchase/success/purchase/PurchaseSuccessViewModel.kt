package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import event.EventChannel
import com.facebook.CallbackManager
import app.share.ShareHelper

class PurchaseSuccessViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Set by the fragment and set back to null in its onDestroy.
     */
    var shareManager: ShareHelper? = null
    var callbackManager: CallbackManager? = null
    val navigationEvents = EventChannel<PurchaseSuccessNavigation>()
    val successEvents = EventChannel<Unit>()
    val shareEvents = EventChannel<Intent>()
    val errorEvents = EventChannel<Unit>()
    /** True once the user may continue past the success screen (app.dispatch2.DispatchRunnable 0). */
    val continueEvent = MutableLiveData<Boolean>()
    /** Set by the share buttons (com.adyen.checkout.qrcode.b_2 11) while a share is prepared. */
    val shareClicked = MutableLiveData<Boolean>()
    val showLoading = MutableLiveData<Boolean>()
    val shareIntent = MutableLiveData<Intent>()

    /**
     * Null when SHARING_URL is absent.
     */
    fun getSharingUrl() = savedStateHandle.get<String>("SHARING_URL")
}
