package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.api.ApiService
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.FavoritesRepository
import app.tracking.UserRepository
import widget.FavouriteWidgetRepository

internal class FragmentFavoritesViewModel(
    private val itemRepository: DiscoverRepository,
    favoritesRepository: FavoritesRepository,
    private val apiService: ApiService,
    private val eventRepository: ImpressionTracker,
    private val userRepository: UserRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
) : ViewModel() {
    val favoriteItems = favoritesRepository.readonlyState
    /**
     * isLoading starts at false so observers never see a null before the first load.
     */
    val items: MutableLiveData<Any> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { it.value = false }
    val errorState: MutableLiveData<Any> = MutableLiveData()
    val emptyState: MutableLiveData<Any> = MutableLiveData()
    val refreshState: MutableLiveData<Any> = MutableLiveData()
    /**
     * Paging state: pages of 50 items, with page and hasMore both starting at zero and false.
     */
    var page = 0
    val pageSize = 50
    val prefetchDistance = 10
    var hasMore = false

    /**
     * Set while a further page is being fetched, so scroll callbacks can tell a request is already
     * in flight.
     */
    var isLoadingMore = false

    val eventTrackingManager: EventTrackingManager = EventTrackingManager
}
