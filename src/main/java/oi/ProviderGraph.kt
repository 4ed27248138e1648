/*
 * Declares five ProviderNode subclasses, which differ only in how many inputs (one to three) they
 * hand to ProviderNode after their kind.
 */
package oi

import ui.ProviderNode

// Nodes of AddressFormBinding's provider graph.
class NetworkFactory(a: Any?, kind: Int) : ProviderNode(kind, a)

class OrdersFactory(a: Any?, kind: Int) : ProviderNode(kind, a)

class GeoFactory(a: Any?, kind: Int) : ProviderNode(kind, a)

class PickupFactory(a: Any?, b: Any?, kind: Int) : ProviderNode(kind, a, b)

class UserStateFactory(a: Any?, b: Any?, c: Any?, kind: Int) : ProviderNode(kind, a, b, c)
