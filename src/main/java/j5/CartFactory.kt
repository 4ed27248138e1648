package j5

import ui.ProviderNode

// A node of AddressFormBinding's provider graph.
class CartFactory(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?, i: Any?, j: Any?, kind: Int) :
    ProviderNode(kind, a, b, c, d, e, f, g, h, i, j)
