package app.analytics2

/**
 * Marks a [FlowResult] that has work to launch (it is then a collector.FlowCollector).
 */
interface ExecutablePlugin
