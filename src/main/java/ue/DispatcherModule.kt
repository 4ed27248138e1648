package ue

import ui.ProviderNode

// A provider of AddressFormBinding's provider graph that takes no inputs.
object DispatcherModule {
    @JvmField
    val PROVIDER = ProviderNode(0)
}
