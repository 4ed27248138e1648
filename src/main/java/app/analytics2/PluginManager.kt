/*
 * Keeps one plugin list per plugin type and passes each event through the Before, Enrichment and
 * Destination lists in that order. Each list is locked while it is added to or iterated. The
 * amplitude property must be set before addPlugin is called, because setup receives it and an
 * unset lateinit property throws.
 */
package app.analytics2

import com.amplitude.core.events.IdentifyEvent

open class PluginManager {

    lateinit var amplitude: s7.d_2

    val pluginsByType: Map<PluginType, PluginList> =
        mapOf(
            PluginType.Before to PluginList(plugins = ArrayList<FlowResult>()),
            PluginType.Enrichment to PluginList(plugins = ArrayList<FlowResult>()),
            PluginType.Destination to PluginList(plugins = ArrayList<FlowResult>()),
            PluginType.Utility to PluginList(plugins = ArrayList<FlowResult>())
        )

    fun addPlugin(plugin: FlowResult) {
        plugin.setup(amplitude)
        // A plugin whose type has no entry in the map is still set up but is never stored or run.
        pluginsByType[plugin.type]?.let { pluginList ->
            synchronized(pluginList.plugins) { pluginList.plugins.add(element = plugin) }
        }
    }

    fun runPlugins(type: PluginType, event: t7.a_2?): t7.a_2? {
        var modifiedEvent = event
        // A null event returns null at once without running any plugin.
        modifiedEvent ?: kotlin.run { return null }
        val pluginList: PluginList = pluginsByType[type] ?: kotlin.run { return null }
        synchronized(pluginList.plugins) {
            for (plugin in pluginList.plugins) {
                // After a plugin returns null, the loop stops and null is returned, so later
                // plugins never see the event.
                modifiedEvent
                    ?: kotlin.run {
                        return null
                    }
                // Executable plugins only run for their side effects: the event passes on
                // unchanged, and any Exception is printed and swallowed.
                if (plugin is ExecutablePlugin) {
                    try {
                        plugin.execute(modifiedEvent!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if (plugin is ExecutablePlugin) {
                        modifiedEvent = plugin.process(modifiedEvent!!)
                        if (modifiedEvent is IdentifyEvent) {
                            (plugin as w7.c_2).f(modifiedEvent as IdentifyEvent)
                        } else if (modifiedEvent != null) {
                            (plugin as w7.c_2).f(modifiedEvent!!)
                        }
                    } else {
                        // Other plugins replace the event with whatever process returns, which may
                        // be null.
                        modifiedEvent = plugin.process(modifiedEvent!!)
                    }
                }
            }
        }
        return modifiedEvent
    }

    open fun process(incomingEvent: t7.a_2) {
        // Each stage's result feeds the next, so a null from Before makes both later calls return
        // null at once. The Destination result is discarded.
        var event: t7.a_2? = runPlugins(event = incomingEvent, type = PluginType.Before)
        event = runPlugins(event = event, type = PluginType.Enrichment)
        runPlugins(event = event, type = PluginType.Destination)
    }
}
