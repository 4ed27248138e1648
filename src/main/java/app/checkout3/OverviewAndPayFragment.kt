package app.checkout3

/** The overview's name for its host, the manufacturer checkout dialog. */
typealias OverviewAndPayFragment = ManufactureDialog
