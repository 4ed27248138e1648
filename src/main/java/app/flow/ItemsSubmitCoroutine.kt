package app.flow

import app.events.ItemEvents
import app.hub.ItemHub

// Submits the captured items together with the given item through the shared hub.
class ItemsSubmitCoroutine(private val items: MutableList<Item>) {
    suspend fun run(item: Item) {
        // Every call hands the same captured list object to the hub.
        ItemEvents.submit(hub = ItemHub.events, items = items, item = item)
    }
}
