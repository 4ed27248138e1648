package flows

import kotlinx.coroutines.flow.SharingStarted

/** How view models share their flows: kept while collected, and for 5 s after the last collector leaves (a rotation). */
fun defaultSharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
