/*
 * A ViewModel that exposes store, favorite and event as read-only LiveData. Each is backed by a
 * public mutable field. It reads its arguments from a SavedStateHandle. loadStore publishes the
 * store from saved state and then calls loadStoreInfo. trackScreen records a store screen view. Of
 * the three mutable fields, only mutableStore is written in this class.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.launch
import app.order2.LocationSettingsChecker
import logging.ErrorLogger as Logger
import app.tracking.StoreRepository
import app.tracking.UserRepository
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.zenmelix.loadStoreInfo

class StoreViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val locationManager: LocationSettingsChecker,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val eventTrackingManager = EventTrackingManager

    /**
     * The mutable holders are public, while observers subscribe to the read-only views declared
     * next to them.
     */
    val mutableStore = MutableLiveData<StoreInformation?>()
    val store: LiveData<StoreInformation?> = mutableStore

    val mutableFavorite = MutableLiveData<Boolean?>()
    val favorite: LiveData<Boolean?> = mutableFavorite

    val mutableEvent = MutableLiveData<Any?>()
    val event: LiveData<Any?> = mutableEvent

    /**
     * The store arrives through saved state under "store" and is null when not passed. loadStore
     * publishes this value, then fetches the store by its id (loadStoreInfo).
     */
    val storeInformation: StoreInformation? = savedStateHandle.get<StoreInformation?>("store")
    /**
     * This is null when the key is missing from the saved state.
     */
    val storeId: String? = savedStateHandle.get<String?>("store_id")

    fun isFromDeeplink(): Boolean {
        // A missing key gives false.
        return savedStateHandle.get<Boolean>("from_deeplink") ?: false
    }

    fun loadStore() {
        // Logs the displayType and fillerType arguments. Missing values are printed as null.
        Logger.instance.debug(
            "Display Type: ${savedStateHandle.get<String>("displayType")} , Filler Type: ${savedStateHandle.get<String>("fillerType")}"
        )
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The
        // saved store is published before loadStoreInfo runs, so observers can show it first, and
        // the value may be null.
        viewModelScope.launch {
            mutableStore.value = storeInformation
            loadStoreInfo()
        }
    }

    fun trackScreen() {
        // Records SCREEN_STORE.
        eventTrackingManager.trackScreenView(TrackingEvent.SCREEN_STORE)
    }
}
