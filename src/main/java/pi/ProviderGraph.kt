/*
 * Each of these ProviderNode subclasses passes its kind and one to nine inputs on to ProviderNode.
 * Of these, only ContextModule overrides get.
 */
package pi

import ui.ProviderNode

// The component AddressFormBinding's provider graph is built from.
interface ApplicationComponent

// Provides the component itself.
class ContextModule(component: ApplicationComponent) : ProviderNode(0, component) {
    /**
     * Returns the component given to the constructor, which is its only input, so it needs no kind
     * or other inputs.
     */
    override fun get(): Any? = inputs[0]
}

class SessionFactory(a: Any?, kind: Int) : ProviderNode(kind, a)

class StoreFactory(a: Any?, b: Any?, kind: Int) : ProviderNode(kind, a, b)

/**
 * The kind goes to ProviderNode first, followed by the five inputs in order.
 */
class OrderFactory(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, kind: Int) : ProviderNode(kind, a, b, c, d, e)

class ListFactory(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, kind: Int) :
    ProviderNode(kind, a, b, c, d, e, f, g)

class MainFactory(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?, i: Any?, kind: Int) :
    ProviderNode(kind, a, b, c, d, e, f, g, h, i)
