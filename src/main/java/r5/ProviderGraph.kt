/*
 * Two ProviderNode subclasses, each passing its kind and four inputs to ProviderNode.
 */
package r5

import ui.ProviderNode

// Nodes of AddressFormBinding's provider graph.
class LargeMenuItemBinding(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) : ProviderNode(kind, a, b, c, d)

class SettingsFactory(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) : ProviderNode(kind, a, b, c, d)
