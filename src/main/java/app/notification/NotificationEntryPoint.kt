package app.notification

/** Entry point of the push-notification code into the application component. */
interface NotificationEntryPoint
