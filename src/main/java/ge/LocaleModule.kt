package ge

import ui.ProviderNode

// A provider of AddressFormBinding's provider graph that takes no inputs.
object LocaleModule {
    @JvmField
    val PROVIDER = ProviderNode(0)
}
