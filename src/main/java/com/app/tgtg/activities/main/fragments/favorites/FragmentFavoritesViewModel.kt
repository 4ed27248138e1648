package com.app.tgtg.activities.main.fragments.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listadapter.ItemType2
import app.listadapter.ListItem
import kotlinx.coroutines.launch
import app.analytics3.EventTrackingManager
import app.api.ApiService
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.FavoritesRepository
import app.tracking.UserRepository
import widget.FavouriteWidgetRepository

class FragmentFavoritesViewModel(
    val itemRepository: DiscoverRepository,
    favoritesRepository: FavoritesRepository,
    private val apiService: ApiService,
    val impressionTracker: ImpressionTracker,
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
     * Paging state: pages of 50 items, with page and isLastPage starting at zero and false.
     */
    var page = 0
    val pageSize = 50
    val prefetchDistance = 10
    var isLastPage = false

    /**
     * Set while a further page is being fetched, so scroll callbacks can tell a request is already
     * in flight.
     */
    var isLoadingMore = false

    val eventTrackingManager: EventTrackingManager = EventTrackingManager

    /**
     * Loads the favourites (the discover favourites bucket, which holds them all) into [items] as
     * list rows; a page after the first has none left.
     */
    fun fetchFavorites(page: Int) {
        isLoading.value = true
        isLoadingMore = true
        viewModelScope.launch {
            val favorites = if (page <= 1) itemRepository.findFavoritesBucket(null)?.items.orEmpty() else emptyList()
            // The favourites bucket is the whole list: there is no next page to scroll to
            isLastPage = true
            items.value = favorites.map { ListItem(it, ItemType2.BASE_ITEM) }
            isLoadingMore = false
            isLoading.value = false
        }
    }
}
