package app.login

/** Entry point through which the splash screen is injected from its activity-level component. */
interface SplashComponent
