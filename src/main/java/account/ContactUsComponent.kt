package account

/** Entry point through which the ContactUs screen parts are injected from their hand-written component (app.di). */
interface ContactUsComponent
