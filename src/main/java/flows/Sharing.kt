package flows

import kotlinx.coroutines.flow.SharingStarted

/** How the view models share their flows: while someone collects, and 5 s past the last one. */
fun defaultSharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
