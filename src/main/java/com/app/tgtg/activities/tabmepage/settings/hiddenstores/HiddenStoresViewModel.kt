package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.DiscoverRepository
import app.tracking.UserRepository
import com.app.tgtg.model.remote.item.response.Item
import event.ActivityLaunchEvent
import kotlinx.coroutines.launch
import solbenia.fetchHiddenItemsJob

/**
 * The stores the user has hidden: their items (fetched by solbenia's jobs), the list's mode
 * (0 normal, 1 editing, 2 empty), the answers to an unlock code and the screens to open.
 */
class HiddenStoresViewModel(
    discoverRepository: DiscoverRepository,
    userRepository: UserRepository,
) : ViewModel() {
    val repository: DiscoverRepository = discoverRepository
    val userManager: UserRepository = userRepository

    val itemsLiveData: Lazy<MutableLiveData<List<Item>>> = lazy { MutableLiveData<List<Item>>() }
    val modeLiveData: Lazy<MutableLiveData<Int>> = lazy { MutableLiveData<Int>() }
    val unlockEvents: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    val navigationEvent = MutableLiveData<ActivityLaunchEvent>()

    /** Fetches the hidden stores' items again. */
    fun refresh() {
        viewModelScope.launch { fetchHiddenItemsJob(this@HiddenStoresViewModel) }
    }
}
