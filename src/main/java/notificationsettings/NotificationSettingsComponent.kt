package notificationsettings

/** Entry point through which the NotificationSettings screen parts are injected from their hand-written component (app.di). */
interface NotificationSettingsComponent
