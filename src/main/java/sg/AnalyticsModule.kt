package sg

import ui.ProviderNode

// A provider of AddressFormBinding's provider graph that takes no inputs.
object AnalyticsModule {
    @JvmField
    val PROVIDER = ProviderNode(0)
}
