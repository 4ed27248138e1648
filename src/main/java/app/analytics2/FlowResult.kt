package app.analytics2

/**
 * A flow's outcome that NavigationFunction's WORK_INFO_FLOW is handed; one that is also an
 * [ExecutablePlugin] gets its collection launched.
 */
interface FlowResult
