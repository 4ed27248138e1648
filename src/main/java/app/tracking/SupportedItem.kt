package app.tracking

import kotlinx.serialization.Serializable

/** One entry of the item list sent with a support request; nothing in the app fills one in yet. */
@Serializable
class SupportedItem
