/*
 * Wraps one mutable plugin list, which PluginManager locks while adding to it or iterating it.
 */
package app.analytics2

class PluginList(plugins: ArrayList<FlowResult>) {
    val plugins: MutableList<FlowResult> = plugins
}
