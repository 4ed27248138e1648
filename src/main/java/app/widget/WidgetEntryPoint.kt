package app.widget

/** Entry point of the home-screen widgets into the application component. */
interface WidgetEntryPoint
