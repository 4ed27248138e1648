package app.widget

/** What the home-screen widgets take from the application component. */
interface WidgetDependencies
