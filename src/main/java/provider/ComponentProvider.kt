package provider

/** Marks the application as the provider of the app's components. */
interface ComponentProvider
