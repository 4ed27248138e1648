/*
 * Reports item impressions for a RecyclerView. launchVisibleItems walks the visible positions on
 * the main scope. For each eligible item it reserves the id in pendingLoads, waits, checks
 * visibility again and passes a built Impression to the listener. buildEvent turns an item and its
 * list coordinates into an Impression stamped with UTC and local times.
 */
package animation

import androidx.recyclerview.widget.LinearLayoutManager
import animation.DateFormatter.timestampLocalFormat
import animation.DateFormatter.timestampUTCFormat
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Impression
import app.analytics3.Screen
import com.app.tgtg.model.remote.item.response.Item
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reporting.ReportTypeMapper

class ItemEventTracker: CoroutineScope by MainScope() {
    /**
     * Holds ids that are reserved or already reported. An id is removed here only when its item
     * leaves the screen during the wait.
     */
    val pendingLoads = ConcurrentHashMap<String, Item>()

    // Reports each visible item once, after it has stayed on screen for 300 ms
    fun launchVisibleItems(
        items: List<Item?>,
        highlightIds: List<String>? = null,
        layoutManager: LinearLayoutManager,
        contextType: Screen,
        source: String? = null,
        column: Int = 0,
        listener: (Impression) -> Unit
    ) {
        launch {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // Capped at the last list index. With an empty list this gives -1, which equals
            // NO_POSITION, so the check below returns.
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition().coerceAtMost(items.size - 1)

            if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) return@launch

            for (visibleIndex in firstVisibleItem..lastVisibleItem) {
                val item = items[visibleIndex]
                val itemId = item?.information?.itemId ?: continue
                val view = layoutManager.findViewByPosition(visibleIndex) ?: continue
                // A highlighted item is ranked by its place in highlightIds, and any other item by
                // its adapter position.
                val index = if (highlightIds?.contains(itemId) == true) {
                    highlightIds.indexOf(itemId)
                } else {
                    visibleIndex
                }

                // Example: in a horizontal list in column 2, position 5 gives horizontalIndex 5
                // and verticalIndex 2. In a vertical list it gives 0 and 5.
                var horizontalIndex = 0
                var verticalIndex = column
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    horizontalIndex = index
                } else {
                    verticalIndex = index
                }

                // Each item is awaited in turn, so the 300 ms waits add up across the loop.
                val event = withContext(Dispatchers.Default) {
                    // putIfAbsent reserves the id atomically, so overlapping calls cannot both
                    // report the same item.
                    if (!pendingLoads.containsKey(itemId) && ReportTypeMapper.isShownOnScreen(view) &&
                        pendingLoads.putIfAbsent(itemId, item) == null
                    ) {
                        delay(300)
                        if (ReportTypeMapper.isShownOnScreen(view)) {
                            buildEvent(
                                item = item,
                                contextType = contextType,
                                source = source,
                                horizontalIndex = horizontalIndex,
                                verticalIndex = verticalIndex
                            )
                        } else {
                            // Releasing the reservation lets a later call try this item again.
                            pendingLoads.remove(itemId)
                            null
                        }
                    } else {
                        null
                    }
                }
                event?.let { listener(it) }
            }
        }
    }

    fun buildEvent(
        item: Item,
        contextType: Screen,
        source: String? = null,
        horizontalIndex: Int = 0,
        verticalIndex: Int = 0,
        carouselVerticalPosition: String? = null,
    ): Impression {
        // Each timestamp takes its own Date, so the two can differ slightly. get() must return a
        // formatter, or the !! throws.
        val timestampUTC = timestampUTCFormat.get()!!.format(Date())
        val timestampLocal = timestampLocalFormat.get()!!.format(Date())

        return Impression(
            "",
            timestampUTC,
            timestampLocal,
            item.information.itemId,
            contextType,
            item.itemsAvailable,
            source,
            horizontalIndex,
            verticalIndex,
            item.information.coverPicture.pictureId,
            item.information.logoPicture.pictureId,
            carouselVerticalPosition,
            platformName = "Android",
            appVersion = "23.8.1",
            storeNameAndBranch = item.store.storeNameAndBranch
        )
    }
}
