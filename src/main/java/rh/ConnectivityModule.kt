package rh

import ui.ProviderNode

// A provider of AddressFormBinding's provider graph that takes no inputs.
object ConnectivityModule {
    @JvmField
    val PROVIDER = ProviderNode(0)
}
