package app.checkout3

/** Marks ManufactureDialog, the host of the manufacturer checkout's steps. */
interface OrderConverters

/** The overview's name for the marker of its host, the manufacturer checkout dialog. */
typealias EmbeddedCheckoutControllerProvider = OrderConverters
