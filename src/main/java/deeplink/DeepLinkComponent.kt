package deeplink

/** Entry point through which the DeepLink screen parts are injected from their hand-written component (app.di). */
interface DeepLinkComponent
