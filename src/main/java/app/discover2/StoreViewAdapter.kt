package app.discover2

// DiscoverRowHolder's name for the adapter of a supermarket bucket's StoreView cards.
typealias StoreViewAdapter = StoreInformationAdapter
