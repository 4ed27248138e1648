package app.checkout3

/** The sort sheet, under the name its option rows use. */
typealias SyncController = app.sortby.SortByBottomSheetFragment
